/*
 * Declares what the registration screen and its presenter must provide. The presenter fetches
 * display content, requests a verification code and registers with phone, password and code.
 */
package com.selvolix.afu.passenger.ui.login.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object RegistContract  {
    interface View : IView {
        fun onRegisterSuccess(result:String)
        fun onVerifySuccess(result:String)
        fun getContentInfoSuccess(contentList: List<ContentInfoResponse>)

    }
    abstract class Presenter : BasePresenter<RegistContract.View>() {
        abstract fun register( context: Context,cellPhone:String, memberPassword:String, verificationCode:String)
        abstract fun getVerifyCode( context: Context,cellPhone:String)
        /**
         * Its result is a list, so the view may receive several content entries at once.
         */
        abstract fun getContentInfo( context: Context)
    }
}
