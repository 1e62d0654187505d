/*
 * Loads two content blocks through the starter service's Function_ContentInfo. The two methods
 * differ only in the key they pass ("AIR" or "PROMISE") and in which view callback receives the
 * result. Both route failures to showError with the caller's context, so the error is shown
 * against the screen that asked.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.TrainContract

import javax.inject.Inject

@ConfigPersistent
class TrainPresenter
@Inject
constructor() : TrainContract.Presenter() {

    override fun getPlane(context: Context) {
        // Leaving the screen detaches the view and cancels the request, so a late success never
        // reaches view!!.
        addSubscription(AfuServiceFactory.makeStarterService().Function_ContentInfo("AIR")
                .compose(handleResult())
                .subscribe(
                        { view!!.getPlaneSuccess(it) },
                        { showError(context, it) }
                ))
    }

    override fun get100(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Function_ContentInfo("PROMISE")
                .compose(handleResult())
                .subscribe(
                        { view!!.get100Success(it) },
                        { showError(context, it) }
                ))
    }
}
