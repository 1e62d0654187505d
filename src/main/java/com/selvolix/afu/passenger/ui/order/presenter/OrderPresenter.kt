/*
 * Runs three order actions against the starter service: cancelling an order, updating the
 * hitchhiker name and phone on an order, and loading attractions for an area id. Each call is
 * composed with handleResult() and subscribed with one action that forwards the outcome to the
 * attached OrderContract view and one that handles errors. Arguments go directly to the service
 * methods rather than in a JSON body.
 */
package com.selvolix.afu.passenger.ui.order.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.order.contract.OrderContract

import javax.inject.Inject

import rx.functions.Action1

@ConfigPersistent
class OrderPresenter @Inject constructor() : OrderContract.Presenter() {


    override fun cancelOrder(context: Context, orderNum: String) {
        addSubscription(AfuServiceFactory
            .makeStarterService()
            .Order_Cancel(orderNum)
            .compose(handleResult())
            .subscribe(
                Action1 {
                    // cancelSuccess receives the handled response value itself, while
                    // updateSuccess is called with no argument.
                    view!!.cancelSuccess(it)
                },
                Action1 {
                    // Failures of cancel and update both go to showError with the Context the
                    // caller passed in.
                    showError(context, it)
                }
            ))
    }


    override fun UpdateHitchhiker(context: Context, orderNum: String, name: String, phone: String) {
        addSubscription(AfuServiceFactory
            .makeStarterService()
            .Hitchhiker_UpdateHitchhiker(orderNum, name, phone)
            .compose(handleResult())
            .subscribe(
                Action1 {
                    view!!.updateSuccess()
                },
                Action1 {
                    showError(context, it)
                }
            ))
    }


    override fun GetAttractions(context: Context, areaId: String) {
        addSubscription(AfuServiceFactory
            .makeStarterService()
            .Attractions_GetAttractions(areaId)
            .compose(handleResult())
            .subscribe(
                Action1 {
                    view!!.GetAttractionSuccess(it)
                },
                Action1 {
                    // errors are ignored here
                }
            ))
    }
}
