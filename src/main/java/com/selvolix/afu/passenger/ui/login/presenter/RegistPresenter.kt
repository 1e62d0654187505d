/*
 * Implements the registration presenter. Each method builds a request from
 * AfuServiceFactory.makeStarterService(), applies compose(handleResult()) and registers the
 * subscription through addSubscription. Results go to the matching view callback, and errors go to
 * showError with the caller's Context.
 */
package com.selvolix.afu.passenger.ui.login.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.login.contract.RegistContract

import javax.inject.Inject

@ConfigPersistent
class RegistPresenter @Inject constructor()
    : RegistContract.Presenter() {
    override fun getContentInfo(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService()
                .Function_ContentInfo("CREGISTER")
                .compose(handleResult())
                .subscribe({
                    view!!.getContentInfoSuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }
    override fun register(context:Context,CellPhone: String, MemberPassword: String, VerificationCode: String) {
        // The phone, password and code are passed on in the same order the caller gives them.
        addSubscription(AfuServiceFactory.makeStarterService().Member_Register(CellPhone,MemberPassword,VerificationCode)
                .compose(handleResult())
                .subscribe({
                    view!!.onRegisterSuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }

    override fun getVerifyCode(context: Context, cellPhone: String) {
        // This is the same request as the other presenters' getVerifyCode, and the result reaches
        // onVerifySuccess.
        addSubscription(AfuServiceFactory.makeStarterService().Member_GetVerifyCode("D",cellPhone)
                .compose(handleResult())
                .subscribe({
                    view!!.onVerifySuccess(it)
                }, {
                    showError(context,it)
                }))
    }


}
