/*
 * Defines the payment contract with two overloaded create calls. One takes an order number, an
 * amount, PayWay and PayPassWord. The other takes a car-type request and response plus PayWay,
 * PayPassWord, KTime and CallNum. Both View callbacks receive the same CreateSuccessResponse type.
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
        abstract fun create(context: Context, orderNum: String, Amount: String, PayWay: String, PayPassWord: String)
        abstract fun create(context: Context, carTypeRequest: CarTypeRequest, carTypeResponse: CarTypeResponse
                            , PayWay: String, PayPassWord: String, KTime: String, CallNum: String)
    }
}
