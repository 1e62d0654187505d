/*
 * MVP pair for actions on one order: the presenter fetches attractions for an area ID, cancels an
 * order by number, or updates its hitchhiker name and phone. Each result comes back through the
 * matching View callback, with the cancel result carrying the CancelResponse.
 */
package com.selvolix.afu.passenger.ui.order.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.CancelResponse
import com.selvolix.afu.passenger.bean.response.JingDianResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object OrderContract {
    interface View :IView{
        fun GetAttractionSuccess(list:List<JingDianResponse>)

        fun cancelSuccess(t:CancelResponse)

        fun updateSuccess()
    }

    abstract class Presenter :BasePresenter<OrderContract.View>(){
        abstract fun GetAttractions(context: Context,areaId:String)

        abstract fun cancelOrder(context: Context,orderNum:String)

        abstract fun UpdateHitchhiker(context: Context,orderNum: String,name:String,phone:String)
    }
}
