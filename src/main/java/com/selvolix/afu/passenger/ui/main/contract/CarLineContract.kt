/*
 * Links a car-line view and its presenter. The presenter's create sends the orderer's name and
 * phone, the start's name, address and coordinates, and the departure time as strings, and the
 * view gets the result through createSuccess with a CreateSuccessResponse.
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
        abstract fun create(context: Context, OrdererName: String, OrdererPhone: String, StartName: String, StartAddr: String
                            , StartLng: String, StartLat: String, DepartureTime: String)
    }
}
