/*
 * Click handler whose only action is dismissing the dialog it was built with: the cancel button of
 * the service-call prompt.
 */
package com.selvolix.afu.passenger.ui.main

import android.view.View
import com.selvolix.afu.passenger.views.CommonDialog

class CallServiceDismissListener(private val dialog: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
