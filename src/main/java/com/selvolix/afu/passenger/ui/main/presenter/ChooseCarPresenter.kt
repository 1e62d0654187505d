/*
 * Picks one of four car-type lookup endpoints from the request's serviceName and passes the same
 * eight request fields to whichever it picks. One name goes to the reservation endpoint, two names
 * share the airplane endpoint, two share the train endpoint, and one goes to the one-day endpoint.
 * A serviceName outside these six makes no call, so the view gets neither a success nor a dismiss.
 * Every branch composes handleResult(), hands the stream to addSubscription and sends a result to
 * getCarTypesSuccess. On error every branch calls dismiss on the view and then shows a toast.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.ChooseCarContract
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

@ConfigPersistent
class ChooseCarPresenter @Inject constructor() : ChooseCarContract.Presenter() {
    override fun getCarTypes(context: Context, carTypeRequest: CarTypeRequest) {
        // The branches compare serviceName for exact equality in order, so a name with extra
        // spaces or different text matches none and falls through.
        if (carTypeRequest.serviceName.equals("约车")) {
            // The reservation endpoint takes its arguments in the same order as the other three:
            // areaID, serviceType, serviceCode, serviceName, mileageCount, timeTotal, thirdAmount,
            // userCarTime.
            addSubscription(AfuServiceFactory.makeStarterService()
                    .Reservation_GetCarRes(carTypeRequest.areaID,
                            carTypeRequest.serviceType, carTypeRequest.serviceCode, carTypeRequest.serviceName, carTypeRequest.mileageCount,
                            carTypeRequest.timeTotal, carTypeRequest.thirdAmount, carTypeRequest.userCarTime)
                    .compose(handleResult())
                    .subscribe({
                        view!!.getCarTypesSuccess(it)
                    }, {
                        // dismiss runs before the toast, so the view is closed or reset before the
                        // error is shown.
                        view!!.dismiss()
                        CommonToast.showError(context, it.message)
                    }))
        } else if (carTypeRequest.serviceName.equals("接机") || carTypeRequest.serviceName.equals("送机")) {
            addSubscription(AfuServiceFactory.makeStarterService()
                    .Reservation_GetAirPlaneRes(carTypeRequest.areaID,
                            carTypeRequest.serviceType, carTypeRequest.serviceCode, carTypeRequest.serviceName, carTypeRequest.mileageCount,
                            carTypeRequest.timeTotal, carTypeRequest.thirdAmount, carTypeRequest.userCarTime)
                    .compose(handleResult())
                    .subscribe({
                        view!!.getCarTypesSuccess(it)
                    }, {
                        view!!.dismiss()
                        CommonToast.showError(context, it.message)
                    }))
        } else if (carTypeRequest.serviceName.equals("接站") || carTypeRequest.serviceName.equals("送站")) {
            addSubscription(AfuServiceFactory.makeStarterService()
                    .Reservation_GetTrainRes(carTypeRequest.areaID,
                            carTypeRequest.serviceType, carTypeRequest.serviceCode, carTypeRequest.serviceName, carTypeRequest.mileageCount,
                            carTypeRequest.timeTotal, carTypeRequest.thirdAmount, carTypeRequest.userCarTime)
                    .compose(handleResult())
                    .subscribe({
                        view!!.getCarTypesSuccess(it)
                    }, {
                        view!!.dismiss()
                        CommonToast.showError(context, it.message)
                    }))
        } else if (carTypeRequest.serviceName.equals("日租用车往返")) {
            addSubscription(AfuServiceFactory.makeStarterService()
                    .Reservation_GetOneDayRes(carTypeRequest.areaID,
                            carTypeRequest.serviceType, carTypeRequest.serviceCode, carTypeRequest.serviceName, carTypeRequest.mileageCount,
                            carTypeRequest.timeTotal, carTypeRequest.thirdAmount, carTypeRequest.userCarTime)
                    .compose(handleResult())
                    .subscribe({
                        view!!.getCarTypesSuccess(it)
                    }, {
                        view!!.dismiss()
                        CommonToast.showError(context, it.message)
                    }))
        }
    }

    /**
     * This override has an empty body, so calling it sends no request and gives the view no
     * callback.
     */
    override fun create(context: Context, carTypeRequest: CarTypeRequest, carTypeResponse: CarTypeResponse) {}
}
