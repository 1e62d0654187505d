/*
 * Pairs the address screen with its presenter. The View receives one success callback for each of
 * fetch, add and delete. The Presenter declares the matching three requests, and each takes a
 * Context that the presenter uses when it reports errors.
 */
package com.selvolix.afu.passenger.ui.address.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.FavouriteAddressResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

/**
 * 常用地址 view接口
 */
object CommonAddressContract {

    interface View : IView {
        fun getFavouriteSuccess(list: List<FavouriteAddressResponse>)
        fun addSuccess()
        fun delSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun GetFavourite(context: Context)
        abstract fun addFavourite(context: Context, location: String, locationAddress: String, lat: String, lng: String)
        abstract fun delFavourite(context: Context, locationID: String)
    }
}
