/*
 * getPlane and get100 each take only a Context. Each returns its list of ContentInfoResponse
 * through its own callback, getPlaneSuccess or get100Success.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object PlaneContract {

    interface View : IView {

        fun getPlaneSuccess(contentList: List<ContentInfoResponse>)

        fun get100Success(contentList: List<ContentInfoResponse>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getPlane(context: Context)
        abstract fun get100(context: Context)
    }
}
