/*
 * Defines the payment contract with two overloaded create calls. One takes an order number and the
 * pay choice's type, code and name. The other takes a car-type request and response plus the pay
 * choice's type, code and name and the pay method. Both View callbacks receive the same
 * CreateSuccessResponse type.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.bean.response.CreateSuccessResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object PayContract {

    interface View : IView {

        fun createSuccess(createSuccessResponse: CreateSuccessResponse)

        fun createOrderSuccess(createSuccessResponse: CreateSuccessResponse)

    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun create(context: Context, orderNum: String, payChooseType: String, payChooseCode: String, payChooseName: String)
        abstract fun create(context: Context, carTypeRequest: CarTypeRequest, carTypeResponse: CarTypeResponse
                            , payChooseType: String, payChooseCode: String, payChooseName: String, payMethod: String)
    }
}
