/*
 * Defines the car-type step. getCarTypes sends a CarTypeRequest, and the view receives the results
 * grouped as CarTypeParentResponse entries. create sends the same kind of request together with
 * one CarTypeResponse, and createSuccess then signals completion without carrying any data.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CarTypeParentResponse
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object ChooseCarContract {

    interface View : IView {

        fun getCarTypesSuccess(carTypeParents: List<CarTypeParentResponse>)

        fun createSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getCarTypes(context: Context, carTypeRequest: CarTypeRequest)
        abstract fun create(context: Context, carTypeRequest: CarTypeRequest, carTypeResponse: CarTypeResponse)
    }
}
