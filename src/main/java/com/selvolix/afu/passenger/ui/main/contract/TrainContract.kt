/*
 * Has the same members as PlaneContract but declares separate types. A presenter written for one
 * contract's View therefore cannot be attached to the other's.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object TrainContract {

    interface View : IView {

        fun getPlaneSuccess(contentList: List<ContentInfoResponse>)

        fun get100Success(contentList: List<ContentInfoResponse>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getPlane(context: Context)
        abstract fun get100(context: Context)
    }
}
