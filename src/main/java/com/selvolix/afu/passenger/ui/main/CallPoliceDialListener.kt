/*
 * Dial button of the police-call prompt. It closes the dialog, then starts ACTION_CALL on the
 * fixed tel:110 URI through the given activity.
 */
package com.selvolix.afu.passenger.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import com.selvolix.afu.passenger.views.CommonDialog

class CallPoliceDialListener(private val activity: MainActivity, private val dialog: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:110")
        activity.startActivity(intent)
    }
}
