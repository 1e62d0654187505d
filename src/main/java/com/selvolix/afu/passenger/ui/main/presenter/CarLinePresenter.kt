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
        val map = HashMap<String, RequestBody>()

        val ChooseType = RequestBody.create(MediaType.parse("text/plain"), "SERVICE")
        map.put("ChooseType", ChooseType)
        val ChooseCode = RequestBody.create(MediaType.parse("text/plain"), "AG")
        map.put("ChooseCode", ChooseCode)
        val ChooseName = RequestBody.create(MediaType.parse("text/plain"), "线路用车")
        map.put("ChooseName", ChooseName)
        val _OrdererName = RequestBody.create(MediaType.parse("text/plain"), OrdererName)
        map.put("OrdererName", _OrdererName)
        val _OrdererPhone = RequestBody.create(MediaType.parse("text/plain"), OrdererPhone)
        map.put("OrdererPhone", _OrdererPhone)
        val HitchhikerName = RequestBody.create(MediaType.parse("text/plain"), OrdererName)
        map.put("HitchhikerName", HitchhikerName)
        val HitchhikerPhone = RequestBody.create(MediaType.parse("text/plain"), OrdererPhone)
        map.put("HitchhikerPhone", HitchhikerPhone)
        val _StartName = RequestBody.create(MediaType.parse("text/plain"), StartName)
        map.put("StartName", _StartName)
        val _StartAddr = RequestBody.create(MediaType.parse("text/plain"), StartAddr)
        map.put("StartAddr", _StartAddr)
        val _StartLng = RequestBody.create(MediaType.parse("text/plain"), StartLng)
        map.put("StartLng", _StartLng)
        val _StartLat = RequestBody.create(MediaType.parse("text/plain"), StartLat)
        map.put("StartLat", _StartLat)
        val _DepartureTime = RequestBody.create(MediaType.parse("text/plain"), DepartureTime)
        map.put("DepartureTime", _DepartureTime)

        val PayChooseCode = RequestBody.create(MediaType.parse("text/plain"), "BK")
        map.put("PayChooseCode", PayChooseCode)
        val PayChooseName = RequestBody.create(MediaType.parse("text/plain"), "线下支付")
        map.put("PayChooseName", PayChooseName)
        val PayChooseType = RequestBody.create(MediaType.parse("text/plain"), "PAYTYPE")
        map.put("PayChooseType", PayChooseType)

        addSubscription(AfuServiceFactory.makeStarterService()
                .Order_Create(map)
                .compose(handleResult())
                .subscribe({
                    view!!.createSuccess(it)
                }, {
                    CommonToast.showError(context, it.message)
                }))
    }
}
