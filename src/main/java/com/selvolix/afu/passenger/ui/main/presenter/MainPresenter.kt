/*
 * Fetches the main screen's startup data from the starter service and passes each result to its
 * view callback. The service phone number is the exception: it is stored in Constant.SERVICE_TEL
 * for other code to read. Every request runs through a result transformer before subscribing. A
 * view must be attached, because the success handlers dereference view with !!.
 */
package com.selvolix.afu.passenger.ui.main.presenter

import android.content.Context

import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.main.contract.MainContract
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

@ConfigPersistent
class MainPresenter @Inject constructor() : MainContract.Presenter() {

    override fun getChooseType(context: Context) {
        // Asks for the choose types in the "SERVICE" category; failures go to showError with the
        // caller's context.
        addSubscription(AfuServiceFactory.makeStarterService().Choose_GetChooseType("SERVICE")
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.getChooseType(response)
                        }
                ) { throwable ->
                    showError(context, throwable)
                })
    }

    override fun getContentInfo(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Function_ContentInfo("AD")
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.getContentInfoSuccess(response)
                        }
                ) { throwable ->
                    showError(context, throwable)
                })
    }

    override fun getServiceTel(context: Context) {
        // The phone number goes into shared state instead of to the view, and this subscription is
        // not registered through addSubscription as its siblings are.
        AfuServiceFactory.makeStarterService().Headquarters_GetServiceTel("")
                .compose(handleResult())
                .subscribe(
                        { response -> Constant.SERVICE_TEL = response.serviceTel }
                ) { throwable -> CommonToast.showError(context, throwable.message) }
    }

    override fun getAllArea(context: Context) {
        // Unlike the SERVICE and AD requests, a failure here shows the throwable's message as a
        // toast instead of going through showError.
        addSubscription(AfuServiceFactory.makeStarterService().Function_GetArea("")
                .compose(handleResult())
                .subscribe(
                        { response ->
                            view!!.getAllArea(response)
                        }
                ) { throwable -> CommonToast.showError(context, throwable.message) })
    }

    override fun getMemberInfo(context: Context) {
        // Uses handleResult2 rather than handleResult, and its error handler is empty, so a failed
        // lookup gives the view no callback and the user no message.
        addSubscription(AfuServiceFactory.makeStarterService().Member_MemberInfo("")
                .compose(handleResult2())
                .subscribe(
                        { response ->
                            view!!.getMemberInfoSuccess(response)
                        }
                ) { throwable -> })
    }


}
