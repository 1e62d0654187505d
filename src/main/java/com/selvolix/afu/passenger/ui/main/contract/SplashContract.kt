/*
 * Covers two independent loads. getAllArea delivers a list of AreaResponse to the view's
 * getAllArea, and getSiteInfo delivers one SiteInfo to getSiteInfoSuccess.
 */
package com.selvolix.afu.passenger.ui.main.contract

import android.content.Context
import com.selvolix.afu.passenger.bean.SiteInfo
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object SplashContract {

    interface View : IView {

        fun getAllArea(areas: List<AreaResponse>)
        fun getSiteInfoSuccess(siteInfo: SiteInfo)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getAllArea(context: Context)
         abstract fun getSiteInfo(context: Context)
    }
}
