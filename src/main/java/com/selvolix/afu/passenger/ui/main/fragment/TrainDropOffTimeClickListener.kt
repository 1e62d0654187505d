/*
 * On a click, opens TimeViewUtils' picker with Constant.TrainResTTime; the chosen text fills
 * tvUseTime2 and carTypeRequest.userCarTime, the field the pickup listener also writes, so the
 * later pick wins. requireView throws if the fragment has no view.
 */
package com.selvolix.afu.passenger.ui.main.fragment

import android.view.View
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.utils.TimeViewUtils

internal class TrainDropOffTimeClickListener(val fragment: TrainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        TimeViewUtils.initTimePicker(fragment.context, Constant.TrainResTTime, TimeViewUtils.onTimeSelectListener { s ->
            val view = fragment.requireView().findViewById<TextView>(R.id.tvUseTime2)
            view.text = s
            fragment.carTypeRequest.userCarTime = s
        })
    }
}
