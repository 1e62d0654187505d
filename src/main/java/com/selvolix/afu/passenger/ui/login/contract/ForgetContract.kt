/*
 * Declares what the forgotten-password screen and its presenter must provide. The presenter
 * requests a verification code, then submits the phone number, new password and code; both results
 * come back to the view as strings.
 */
package com.selvolix.afu.passenger.ui.login.contract

import android.content.Context

import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object ForgetContract  {
    interface View : IView {
        fun onForgetSuccess(result:String)
        fun onVerifySuccess(result:String)
    }
    abstract class Presenter : BasePresenter<ForgetContract.View>() {
        abstract fun forget( context: Context,cellPhone:String, memberPassword:String, verificationCode:String)
        abstract fun getVerifyCode( context: Context,cellPhone:String)
    }
}
