/*
 * Fetches start-up data for the splash screen. Each method calls the starter service, passes the
 * stream through the base presenter's handleResult(), and hands the result to the attached
 * SplashContract.View.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.SplashContract

import javax.inject.Inject

@ConfigPersistent
class SplashPresenter
@Inject
constructor() : SplashContract.Presenter() {

    override fun getSiteInfo(context: Context) {
        // detachView cancels the request, so view!! only sees an attached view.
        addSubscription(AfuServiceFactory.makeStarterService().Function_GetSiteInfo("SERVICE")
                .compose(handleResult())
                .subscribe({ view!!.getSiteInfoSuccess(it) }, { }))
    }

    override fun getAllArea(context: Context) {
        // An empty string is sent as the argument, and the whole result goes to the view's
        // getAllArea.
        addSubscription(AfuServiceFactory.makeStarterService().Function_GetArea("")
                .compose(handleResult())
                .subscribe({ view!!.getAllArea(it) }, { }))
    }
}
