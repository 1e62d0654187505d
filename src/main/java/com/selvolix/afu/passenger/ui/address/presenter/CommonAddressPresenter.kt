/*
 * Implements each contract request as a single call on AfuServiceFactory.makeStarterService(). The
 * call is passed through handleResult() from the base presenter and then subscribed. A successful
 * result goes to the attached view's matching callback, and a failure goes to showError with the
 * caller's Context. The presenter keeps no state of its own and depends on a view being attached
 * when a response arrives.
 */
package com.selvolix.afu.passenger.ui.address.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.address.contract.CommonAddressContract

import javax.inject.Inject

@ConfigPersistent
class CommonAddressPresenter @Inject constructor() : CommonAddressContract.Presenter() {
    /**
     * This method takes lat before lng, but it passes them to the service in the order lng, lat.
     */
    override fun addFavourite(context: Context, location: String, locationAddress: String, lat: String, lng: String) {
        // The four leading constants are passed unchanged on every add.
        addSubscription(AfuServiceFactory.makeStarterService().Favourite_Favourite("SERVICE", "AA", "约车", "E", location, locationAddress, lng, lat)
                .compose(handleResult())
                .subscribe({ s -> view!!.addSuccess() }) { throwable -> showError(context, throwable) })
    }

    override fun delFavourite(context: Context, locationID: String) {
        addSubscription(AfuServiceFactory.makeStarterService().Favourite_DelFavourite(locationID)
                .compose(handleResult())
                .subscribe({ s -> view!!.delSuccess() }) { throwable -> showError(context, throwable) })
    }

    /**
     * Whatever list the service returns goes to the view unchanged.
     */
    override fun GetFavourite(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Favourite_GetFavourite("")
                .compose(handleResult())
                .subscribe({ list -> view!!.getFavouriteSuccess(list) }) { throwable -> showError(context, throwable) })
    }
}
