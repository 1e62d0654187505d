/*
 * On a click, opens TimeViewUtils' picker with Constant.TrainResPTime; the chosen text fills
 * tvUseTime and carTypeRequest.userCarTime, the field the drop-off listener also writes, so the
 * later pick wins. requireView throws if the fragment has no view.
 */
package com.selvolix.afu.passenger.ui.main.fragment

import android.view.View
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.utils.TimeViewUtils

internal class TrainPickupTimeClickListener(val fragment: TrainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        TimeViewUtils.initTimePicker(fragment.context, Constant.TrainResPTime, TimeViewUtils.onTimeSelectListener { s ->
            val view = fragment.requireView().findViewById<TextView>(R.id.tvUseTime)
            view.text = s
            fragment.carTypeRequest.userCarTime = s
        })
    }
}
