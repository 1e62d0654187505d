/*
 * Loads two content items by passing a category key to the starter service's Function_ContentInfo.
 * The "AIR" result goes to getPlaneSuccess and the "PROMISE" result to get100Success. Failures go
 * to showError.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.PlaneContract

import javax.inject.Inject

@ConfigPersistent
class PlanePresenter @Inject constructor() : PlaneContract.Presenter() {

    override fun getPlane(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Function_ContentInfo("AIR")
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.getPlaneSuccess(response)
                        }
                ) { throwable -> showError(context, throwable) })
    }

    /**
     * Makes the same request as getPlane; only the key and the view callback differ.
     */
    override fun get100(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Function_ContentInfo("PROMISE")
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.get100Success(response)
                        }
                ) { throwable -> showError(context, throwable) })
    }


}
