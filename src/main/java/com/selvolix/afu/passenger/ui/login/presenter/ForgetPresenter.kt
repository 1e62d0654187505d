/*
 * Implements the forgotten-password presenter. Each method builds a request from
 * AfuServiceFactory.makeStarterService(), passes it through handleResult() and registers the
 * subscription with addSubscription. A successful result goes to the attached view, and a failure
 * goes to showError together with the caller's Context.
 */
package com.selvolix.afu.passenger.ui.login.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.login.contract.ForgetContract

import javax.inject.Inject

@ConfigPersistent
class ForgetPresenter @Inject constructor()
    : ForgetContract.Presenter() {
    override fun forget(context: Context, CellPhone: String, MemberPassword: String, VerificationCode: String) {
        addSubscription(AfuServiceFactory.makeStarterService().Member_Forget(CellPhone,MemberPassword,VerificationCode)
                .compose(handleResult())
                .subscribe({
                    // Uses view!!, so a view must still be attached when the response arrives.
                    view!!.onForgetSuccess(it)
                }, {
                    showError(context,it)
                }))
    }
    override fun getVerifyCode(context: Context, cellPhone: String) {
        // This uses the same "D" argument as the login and registration presenters' getVerifyCode.
        addSubscription(AfuServiceFactory.makeStarterService().Member_GetVerifyCode("D",cellPhone)
                .compose(handleResult())
                .subscribe({
                    view!!.onVerifySuccess(it)
                }, {
                    showError(context,it)
                }))
    }
}
