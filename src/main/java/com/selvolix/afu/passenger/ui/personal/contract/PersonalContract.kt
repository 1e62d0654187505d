/*
 * Pairs a view and a presenter for the personal-info screen. Each presenter request has one
 * matching view callback that the presenter calls on success. A context is passed in so that
 * errors can be shown.
 */
package com.selvolix.afu.passenger.ui.personal.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object PersonalContract {

    interface View : IView {
        fun editSuccess()

        fun getMemberInfoSuccess(t: MemberInfoResponse)

        fun logoutSuccess()

        fun PhotoSendSuccess(url: String)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun edit(context: Context, memberInfoResponse: MemberInfoResponse)

        abstract fun getMemberInfo(context: Context)

        abstract fun logout(context: Context)

        abstract fun PhotoSend(context: Context, PhotoName: String)
    }

}
