/*
 * Pairs a view that receives an AboutUsResponse through getInfo with an abstract presenter whose
 * getInfo(context) starts the request that feeds it.
 */
package com.selvolix.afu.passenger.ui.menu.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.AboutUsResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object AboutUsContract {
    interface View : IView {
        fun getInfo(t: AboutUsResponse)
    }

    abstract class Presenter : BasePresenter<View>(){
        abstract fun getInfo(context: Context)
    }
}
