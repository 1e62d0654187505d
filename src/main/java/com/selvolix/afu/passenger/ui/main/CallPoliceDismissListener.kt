/*
 * Click handler whose only action is dismissing the given dialog: the cancel button of the
 * police-call prompt.
 */
package com.selvolix.afu.passenger.ui.main

import android.view.View
import com.selvolix.afu.passenger.views.CommonDialog

class CallPoliceDismissListener(private val dialog: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
