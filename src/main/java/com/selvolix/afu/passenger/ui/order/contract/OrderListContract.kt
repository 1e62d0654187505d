/*
 * MVP pair for the paged order list: GetMemberOrder sends a CreateOrder request, and the View then
 * receives either a page of OrderDetailResponse rows through GetMemberOrderSuccess or a call to
 * noData.
 */
package com.selvolix.afu.passenger.ui.order.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.CreateOrder
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object OrderListContract {
    interface View :IView{
        fun GetMemberOrderSuccess(detail:List<OrderDetailResponse>)

        fun noData()
    }
    abstract class Presenter :BasePresenter<OrderListContract.View>(){

        abstract fun GetMemberOrder(context: Context,createOrder: CreateOrder)
    }
}
