package com.selvolix.afu.passenger.ui.main.fragment

import android.view.View
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.utils.TimeViewUtils

internal class TrainDropOffTimeClickListener(val owner: TrainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        TimeViewUtils.initTimePicker(owner.context, Constant.TrainResTTime, TimeViewUtils.onTimeSelectListener { s ->
            val view = owner.requireView().findViewById<TextView>(R.id.tvUseTime2)
            view.text = s
            owner.carTypeRequest.userCarTime = s
        })
    }
}
