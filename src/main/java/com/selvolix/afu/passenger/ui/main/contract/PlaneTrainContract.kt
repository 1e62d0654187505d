/*
 * getTrain and getPlane take the same province and city and both reply to the single onSuccess.
 * Because of this the view must track for itself which request it made, and PlaneTrainActivity
 * does so with its mode field.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.response.TrainAndPlane
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object PlaneTrainContract {

    interface View : IView {

        fun onSuccess(list: ArrayList<TrainAndPlane>)

    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getTrain(context: Context, province: String, city: String)

        abstract fun getPlane(context: Context, province: String, city: String)
    }
}
