/*
 * Fetches a member's orders by posting a CreateOrder, serialized to JSON by Gson, through the
 * starter service, and hands the handled result's dataResult to the OrderListContract view.
 */
package com.selvolix.afu.passenger.ui.order.presenter

import android.content.Context

import com.google.gson.Gson
import com.selvolix.afu.passenger.bean.CreateOrder
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.order.contract.OrderListContract

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.functions.Action1

@ConfigPersistent
class OrderListPresenter @Inject constructor() : OrderListContract.Presenter() {


    override fun GetMemberOrder(context: Context, createOrder: CreateOrder) {
        var body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(createOrder)
        )
        addSubscription(AfuServiceFactory
            .makeStarterService()
            .Order_GetMemberOrder(body)
            .compose(handleResult())
            .subscribe(
                Action1 {
                    view!!.GetMemberOrderSuccess(it.dataResult)
                },
                Action1 {
                    // Any failure is shown as the view's no-data state. Unlike the other
                    // presenters here, no error message goes through showError, so a network error
                    // and an empty list look the same to the user.
                    view!!.noData()
                }
            ))
    }
}
