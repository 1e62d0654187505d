/*
 * Builds a map of plain-text request parts for a new order and sends it through the starter
 * service's Order_Create call. The caller supplies the orderer's name, phone, start point and
 * departure time, and the service-choice and payment-choice fields are fixed constants. The call's
 * stream is composed with handleResult() and handed to addSubscription. Success goes to the view's
 * createSuccess and failure to an error toast.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.CarLineContract
import com.selvolix.afu.passenger.utils.CommonToast

import java.util.HashMap

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

@ConfigPersistent
class CarLinePresenter @Inject constructor() : CarLineContract.Presenter() {
    override fun create(context: Context, OrdererName: String, OrdererPhone: String, StartName: String, StartAddr: String, StartLng: String,
                        StartLat: String, DepartureTime: String) {
        // Every value is wrapped as a text/plain RequestBody under its form field name, and a
        // HashMap keeps one part per key.
        val map = HashMap<String, RequestBody>()

        // The three service-choice fields are constants, so every order sent from here carries the
        // same service type, code and name.
        map.put("ChooseType", RequestBody.create(MediaType.parse("text/plain"), "SERVICE"))
        map.put("ChooseCode", RequestBody.create(MediaType.parse("text/plain"), "AG"))
        map.put("ChooseName", RequestBody.create(MediaType.parse("text/plain"), "线路用车"))
        map.put("OrdererName", RequestBody.create(MediaType.parse("text/plain"), OrdererName))
        map.put("OrdererPhone", RequestBody.create(MediaType.parse("text/plain"), OrdererPhone))
        // The hitchhiker fields reuse the orderer's name and phone, so the passenger sent is
        // always the person placing the order.
        map.put("HitchhikerName", RequestBody.create(MediaType.parse("text/plain"), OrdererName))
        map.put("HitchhikerPhone", RequestBody.create(MediaType.parse("text/plain"), OrdererPhone))
        map.put("StartName", RequestBody.create(MediaType.parse("text/plain"), StartName))
        map.put("StartAddr", RequestBody.create(MediaType.parse("text/plain"), StartAddr))
        map.put("StartLng", RequestBody.create(MediaType.parse("text/plain"), StartLng))
        map.put("StartLat", RequestBody.create(MediaType.parse("text/plain"), StartLat))
        map.put("DepartureTime", RequestBody.create(MediaType.parse("text/plain"), DepartureTime))

        // Payment is fixed to these three constant values, and the caller has no parameter to
        // change it.
        map.put("PayChooseCode", RequestBody.create(MediaType.parse("text/plain"), "BK"))
        map.put("PayChooseName", RequestBody.create(MediaType.parse("text/plain"), "线下支付"))
        map.put("PayChooseType", RequestBody.create(MediaType.parse("text/plain"), "PAYTYPE"))

        addSubscription(AfuServiceFactory.makeStarterService()
                .Order_Create(map)
                .compose(handleResult())
                .subscribe({
                    view!!.createSuccess(it)
                }, {
                    // On failure only a toast with the throwable's message is shown, using the
                    // passed context, and the view gets no callback.
                    CommonToast.showError(context, it.message)
                }))
    }
}
