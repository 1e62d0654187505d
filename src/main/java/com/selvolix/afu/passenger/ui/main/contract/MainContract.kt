/*
 * Defines the main screen contract. Each presenter loader needs only a Context. The area, member
 * info, choose-type and content loaders each report to a matching View callback: getAllArea,
 * getMemberInfoSuccess, getChooseType and getContentInfoSuccess.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.bean.response.ChooseTypeResponse
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object MainContract {

    interface View : IView {

        fun getAllArea(areas: List<AreaResponse>)

        fun getMemberInfoSuccess(memberInfoResponse: MemberInfoResponse)

        fun getChooseType(list: List<ChooseTypeResponse>)

        fun getContentInfoSuccess(contentList: List<ContentInfoResponse>)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * No callback in View corresponds to this request.
         */
        abstract fun getServiceTel(context: Context)
        abstract fun getMemberInfo(context: Context)
        abstract fun getChooseType(context: Context)
        abstract fun getAllArea(context: Context)
        abstract fun getContentInfo(context: Context)
    }
}
