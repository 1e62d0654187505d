/*
 * Sends order payment requests and passes the server's reply to the view through createSuccess.
 * One create overload resumes payment on an existing order number. The other builds a new
 * OrderCreate from the user's trip request and the chosen car type, adds one or two route legs,
 * serializes it with Gson and posts it as a JSON body. Both overloads wrap results with
 * handleResult and send errors to showError.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.google.gson.Gson
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.OrderCreate
import com.selvolix.afu.passenger.bean.OrderDetail
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.PayContract

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

@ConfigPersistent
class PayPresenter @Inject constructor() : PayContract.Presenter() {

    /**
     * Resumes payment on an order that already has a number; the four strings go to
     * Order_ContinuePay unchanged and in this order.
     */
    override fun create(context: Context, orderNum: String, payChooseType: String, payChooseCode: String, payChooseName: String) {
        addSubscription(AfuServiceFactory.makeStarterService().Order_ContinuePay(orderNum, payChooseType, payChooseCode, payChooseName)
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.createSuccess(response)
                        }
                ) { throwable -> showError(context, throwable) })
    }

    override fun create(context: Context, carTypeRequest: CarTypeRequest,
                        carTypeResponse: CarTypeResponse, payChooseType: String, payChooseCode: String,
                        payChooseName: String, payMethod: String) {
        // Header fields come from three places: service, people, places and time from
        // carTypeRequest, the selected car type from carTypeResponse, and the payment choice from
        // the caller's arguments.
        val create = OrderCreate()

        create.chooseType = carTypeRequest.serviceType
        create.chooseCode = carTypeRequest.serviceCode
        create.chooseName = carTypeRequest.serviceName
        create.ordererName = carTypeRequest.name
        create.ordererPhone = carTypeRequest.phone
        // The passenger's name and phone are the same values as the orderer's, both from
        // carTypeRequest.name and phone.
        create.hitchhikerName = carTypeRequest.name
        create.hitchhikerPhone = carTypeRequest.phone
        create.startName = carTypeRequest.startName
        create.endName = carTypeRequest.endName
        create.departureTime = carTypeRequest.userCarTime

        create.payChooseCode = payChooseCode
        create.payChooseName = payChooseName
        create.payChooseType = payChooseType
        create.payMethod = payMethod
        create.productID = carTypeResponse.productId
        create.branchID = carTypeResponse.branchId
        create.carTypeID = carTypeResponse.carTypeId
        create.carStyleType = carTypeResponse.carstyleType
        create.carStyleCode = carTypeResponse.carstyleCode
        create.carStyleName = carTypeResponse.carstyleName
        create.carType = carTypeResponse.carType
        create.carTypeCode = carTypeResponse.carTypeCode
        create.carTypeName = carTypeResponse.carTypeName
        create.caruseType = carTypeResponse.carUseType
        create.caruseCode = carTypeResponse.carUseCode
        create.caruseName = carTypeResponse.carUseName
        create.thirdAmount = carTypeRequest.thirdAmount

        // Each leg is one OrderDetail. Every order has the outbound leg, and a round trip gets a
        // second, reversed leg.
        val list = ArrayList<OrderDetail>()
        val detail = OrderDetail()
        // The outbound leg is always sort "1", detail type ORDERDETAIL and code AX; the return
        // copy keeps these same values.
        detail.detailSort = "1"
        detail.chooseType = "ORDERDETAIL"
        detail.chooseCode = "AX"
        detail.chooseName = "一般"
        detail.startName = carTypeRequest.startName
        detail.startAddr = carTypeRequest.startAddr
        detail.startLng = carTypeRequest.startLng
        detail.startLat = carTypeRequest.startLat
        detail.endName = carTypeRequest.endName
        detail.endAddr = carTypeRequest.endAddr
        detail.endLng = carTypeRequest.endLng
        detail.endLat = carTypeRequest.endLat
        detail.mileageCount = carTypeRequest.mileageCount
        detail.timeTotal = carTypeRequest.timeTotal
        detail.thirdAmount = carTypeRequest.thirdAmount
        // Seconds are appended to the leg time, so a userCarTime of "08:30" becomes "08:30:00".
        // The order header keeps the value without the suffix.
        detail.departureTime = carTypeRequest.userCarTime + ":00"
        detail.pickupFlg = ""
        detail.flightNo = ""

        list.add(detail)
        // The return leg is added only when serviceName equals this exact string; any other
        // service sends a single-leg list.
        if (carTypeRequest.serviceName == "日租用车往返") {
            // return leg is a separate copy so the outbound leg keeps its direction
            val returnDetail = Gson().fromJson(Gson().toJson(detail), OrderDetail::class.java)
            // The copy starts with every serialized field of the outbound leg, and only the eight
            // place fields are swapped: its start becomes the request's end and its end becomes
            // the request's start.
            returnDetail.startName = carTypeRequest.endName
            returnDetail.startAddr = carTypeRequest.endAddr
            returnDetail.startLng = carTypeRequest.endLng
            returnDetail.startLat = carTypeRequest.endLat
            returnDetail.endName = carTypeRequest.startName
            returnDetail.endAddr = carTypeRequest.startAddr
            returnDetail.endLng = carTypeRequest.startLng
            returnDetail.endLat = carTypeRequest.startLat
            list.add(returnDetail)
        }

        create.detail = list

        // The whole order, including its detail list, becomes one JSON string that is sent to
        // Order_Create as an application/json UTF-8 request body.
        val json = Gson().toJson(create)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        addSubscription(AfuServiceFactory.makeStarterService().Order_Create(body)
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.createSuccess(response)
                        }
                ) { throwable -> showError(context, throwable) })
    }


}
