/*
 * Requests headquarters information from the starter service and passes the response to the
 * attached view's getInfo. On failure it calls the view's dismiss() and shows the error message as
 * a toast.
 */
package com.selvolix.afu.passenger.ui.menu.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.menu.contract.AboutUsContract
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

@ConfigPersistent
class AboutUsPresenter @Inject constructor() : AboutUsContract.Presenter() {

    override fun getInfo(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Headquarters_GetHeadquarters("").compose(handleResult())
                .subscribe({ t ->
                    view!!.getInfo(t)
                },{ e ->
                    view!!.dismiss()
                    CommonToast.showError(context, e.message)
                }))
    }
}
