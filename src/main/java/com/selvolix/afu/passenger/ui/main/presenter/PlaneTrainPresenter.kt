/*
 * Looks up location data for a province and city through InitLocation_GetTrain or
 * InitLocation_GetAirPlane. Both lookups report to the same view callback, onSuccess, so the view
 * cannot tell from the callback which request answered and must track what it asked for. Errors go
 * to showError.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.PlaneTrainContract

import javax.inject.Inject

@ConfigPersistent
class PlaneTrainPresenter @Inject constructor() : PlaneTrainContract.Presenter() {


    /**
     * Province and city are passed through in that order without checks, so an empty value is sent
     * as given.
     */
    override fun getTrain(context: Context, province: String, city: String) {
        addSubscription(AfuServiceFactory.makeStarterService()
                .InitLocation_GetTrain(province, city)
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.onSuccess(response)
                        }
                ) { throwable -> showError(context, throwable) })
    }

    override fun getPlane(context: Context, province: String, city: String) {
        addSubscription(AfuServiceFactory.makeStarterService()
                .InitLocation_GetAirPlane(province, city)
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.onSuccess(response)
                        }
                ) { throwable -> showError(context, throwable) })
    }


}
