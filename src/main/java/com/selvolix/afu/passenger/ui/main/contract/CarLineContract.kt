/*
 * Links a car-line view and its presenter. The presenter's create sends the stations, times,
 * estimated amount, Num and Phone as strings, and the view gets the result through createSuccess
 * with a CreateSuccessResponse.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.response.CreateSuccessResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object CarLineContract {

    interface View : IView {

        fun createSuccess(createSuccessResponse: CreateSuccessResponse)

    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun create(context: Context, SStation: String, EStation: String, STime: String, ETime: String
                            , Amount_Estimate: String, Num: String, Phone: String)
    }
}
