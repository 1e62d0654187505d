/*
 * Shows the about-us page. onCreate injects the presenter, attaches this activity as its view and
 * requests the info. The presenter answers through getInfo, which loads the logo by URL into the
 * image view and puts the text into tvInfo. onDestroy detaches the view, pairing the attach made
 * in onCreate.
 */
package com.selvolix.afu.passenger.ui.menu

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.AboutUsResponse
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.menu.contract.AboutUsContract
import com.selvolix.afu.passenger.ui.menu.presenter.AboutUsPresenter
import com.selvolix.afu.passenger.utils.GlideUtils

import javax.inject.Inject

class AboutUsActivity : BaseActivity(), AboutUsContract.View {
    @Inject
    lateinit var mAboutUsPresenter: AboutUsPresenter

    override fun getLayout(): Int {
        return R.layout.activity_about_us
    }

    override fun getInfo(t: AboutUsResponse) {
        GlideUtils.loadUrlForGoods(this, findViewById<ImageView>(R.id.ivImage), t.logoPath)
        findViewById<TextView>(R.id.tvInfo).text = t.aboutUs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, since mAboutUsPresenter is lateinit and stays
        // unset until inject runs.
        activityComponent().inject(this)
        mAboutUsPresenter.attachView(this)
        mAboutUsPresenter.getInfo(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAboutUsPresenter.detachView()
    }
}
