/*
 * Implements the login presenter on top of the starter service from AfuServiceFactory. Every
 * method follows the same chain: build the call, apply compose(handleResult()), and subscribe.
 * Success is forwarded to one view callback, and any error goes to showError with the given
 * Context. Each subscription is handed to addSubscription, and each success handler dereferences
 * view with !!, so a view must be attached when a result arrives.
 */
package com.selvolix.afu.passenger.ui.login.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.login.contract.LoginContract

import javax.inject.Inject

@ConfigPersistent
class LoginPresenter @Inject constructor()
    : LoginContract.Presenter() {
    /**
     * The WeChat profile fields and device imei are sent as they are, and success reuses
     * onLoginSuccess, the same callback as the other login paths.
     */
    override fun thirdLogin(context: Context, HeadPortrait: String, NickName: String, WeChatID: String, imei: String) {
        addSubscription(AfuServiceFactory.makeStarterService()
                .ThirdParty_Login(HeadPortrait,NickName,WeChatID,imei)
                .compose(handleResult())
                .subscribe({
                    view!!.onLoginSuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }

    /**
     * This shares the Member_Login endpoint with login. Here the password slot is an empty string,
     * the code fills the third slot and the fourth argument is 0. For example, fastLogin(ctx, m,
     * "1234", i) sends (m, "", "1234", 0, i).
     */
    override fun fastLogin(context: Context, mobile:String, verifyCode:String,imei:String) {
        addSubscription(AfuServiceFactory.makeStarterService()
                .Member_Login(mobile,"",verifyCode,0,imei)
                .compose(handleResult())
                .subscribe({
                    view!!.onLoginSuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }

    override fun getVerifyCode(context: Context, cellPhone: String) {
        addSubscription(AfuServiceFactory.makeStarterService().Member_GetVerifyCode("D",cellPhone)
                .compose(handleResult())
                .subscribe({
                    view!!.onVerifySuccess(it)
                }, {
                    showError(context,it)
                }))
    }

    override fun alipay(context: Context, orderNumber: String) {
        // Only the order number comes from the caller, and the string result is handed to
        // onPaySuccess.
        addSubscription(AfuServiceFactory.makeStarterService().alipay(orderNumber,"")
                .compose(handleResult())
                .subscribe({
                    view!!.onPaySuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }

    /**
     * This mirrors fastLogin. The password is filled in, the code slot is empty and the fourth
     * argument is 1, so login(ctx, m, "pw", i) sends (m, "pw", "", 1, i).
     */
    override fun login(context: Context, mobile: String, password: String,imei:String) {
        addSubscription(AfuServiceFactory.makeStarterService()
                .Member_Login(mobile,password,"",1,imei)
                .compose(handleResult())
                .subscribe({
                    view!!.onLoginSuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }

    override fun getMemberInfo(context: Context) {
        // The request carries no caller-supplied values, and the response is passed straight to
        // getMemberInfoSuccess.
        addSubscription(AfuServiceFactory.makeStarterService()
                .Member_MemberInfo("")
                .compose(handleResult())
                .subscribe({
                    view!!.getMemberInfoSuccess(it)
                }, {// handle error
                    showError(context,it)
                }))
    }
}
