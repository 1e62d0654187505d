/*
 * Declares what the login screen and its presenter must provide. The presenter covers password
 * login, verification-code login, WeChat-based third-party login, code requests, member info
 * lookup and an Alipay call for an order number. Each presenter operation takes a Context, and its
 * outcome arrives through the matching view callback.
 */
package com.selvolix.afu.passenger.ui.login.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.LoginResponse
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object LoginContract  {
    interface View : IView {
        fun onLoginSuccess(user: LoginResponse)
        fun getMemberInfoSuccess(memberInfoResponse: MemberInfoResponse)
        fun onVerifySuccess(result:String)
        fun onPaySuccess(user: String)
        fun thirdLoginSuccess(user: LoginResponse)
    }
    /**
     * Implementations receive a LoginContract.View through BasePresenter, so every abstract
     * operation here can report back to that view.
     */
    abstract class Presenter : BasePresenter<LoginContract.View>() {
        abstract fun thirdLogin(context: Context, HeadPortrait:String,NickName:String,WeChatID:String,imei:String)
        abstract fun fastLogin( context: Context,mobile:String, verifyCode:String,imei:String)
        abstract fun getVerifyCode( context: Context,cellPhone:String)
        /**
         * Pairs with fastLogin: this one authenticates with a password, while fastLogin uses an
         * SMS-style code obtained via getVerifyCode.
         */
        abstract fun login(context: Context, mobile:String, password:String,imei:String)
        abstract fun getMemberInfo( context: Context)
        abstract fun alipay( context: Context,orderNumber:String)

    }
}
