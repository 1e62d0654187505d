/*
 * Dial button of the service-call prompt. It closes the dialog, then starts ACTION_CALL on a tel:
 * URI built from Constant.SERVICE_TEL, which dials straight away.
 */
package com.selvolix.afu.passenger.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.views.CommonDialog

class CallServiceDialListener(private val activity: MainActivity, private val dialog: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:${Constant.SERVICE_TEL}")
        activity.startActivity(intent)
    }
}
