/*
 * Startup screen that, when it is the task root, injects its presenter, restores a cached token,
 * asks for runtime permissions and, once they are granted, requests site info. Site info fills
 * global Constant fields. The cached versionCode then decides whether the area list is fetched
 * again through the presenter or read from CacheManager. Both branches open MainActivity after 500
 * ms and finish.
 */
package com.selvolix.afu.passenger.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.SiteInfo
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.constants.CacheManager
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.main.MainActivity
import com.selvolix.afu.passenger.ui.main.contract.SplashContract
import com.selvolix.afu.passenger.ui.main.presenter.SplashPresenter
import com.selvolix.afu.passenger.utils.CommonToast
import java.util.Collections
import javax.inject.Inject

/**
 *
 * 启动页
 *
 */
class SplashActivity : BaseActivity(), SplashContract.View {

    override fun getLayout() = R.layout.activity_splash

    @Inject lateinit var mSplashPresenter: SplashPresenter
    // The server's versionCode, kept until its areas arrive.
    private var versionCode = 0

    override fun getSiteInfoSuccess(siteInfo: SiteInfo) {
        Constant.SERVICE_TEL = siteInfo.serviceTel
        Constant.ImagePath = siteInfo.adPath
        Constant.AirDesc = siteInfo.airDesc
        Constant.PromiseDesc = siteInfo.promiseDesc
        Constant.PriceDesc = siteInfo.priceDesc
        Constant.CarResTime = siteInfo.carResTime
        Constant.AirPlanePResTime = siteInfo.airPlanePResTime
        Constant.AirPlaneTResTime = siteInfo.airPlaneTResTime
        Constant.TrainResPTime = siteInfo.trainResPTime
        Constant.TrainResTTime = siteInfo.trainResTTime
        Constant.OneDayResTime = siteInfo.oneDayResTime
        // A changed versionCode is stored with the fetched areas, so later launches with the same
        // server value take the cached-area branch.
        if (CacheManager.getInstance().versionCode != siteInfo.versionCode) {
            versionCode = siteInfo.versionCode
            mSplashPresenter.getAllArea(this)
        } else {
            // The cached area list is copied into Constant.allCity in place instead of replacing
            // that list object.
            Constant.allCity.clear()
            Constant.allCity.addAll(CacheManager.getInstance().area)
            findViewById<ImageView>(R.id.ivSplash).postDelayed({
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }, 500)
        }
    }

    /**
     * Keeps the first entry of each run of consecutive items with the same province and city, so
     * only adjacent duplicates are dropped and input order matters. Example: (A,x),(A,x),(A,y)
     * gives (A,x),(A,y). previous starts empty, so the first item is always kept.
     */
    override fun getAllArea(areas: List<AreaResponse>) {
        val tempList = ArrayList<AreaResponse>()
        var previous: AreaResponse? = null
        areas.forEach {
            if (previous == null || it.province != previous?.province || it.city != previous?.city) {
                previous = it
                tempList.add(it)
            }
        }
        // Sorts by the first character of cityCode only. Collections.sort is stable, so entries
        // that share that character keep their deduplicated order.
        Collections.sort(tempList, Comparator { first, second ->
            first.cityCode.substring(0, 1).compareTo(second.cityCode.substring(0, 1))
        })
        CacheManager.getInstance().area = tempList
        CacheManager.getInstance().versionCode = versionCode
        Constant.allCity = tempList
        findViewById<ImageView>(R.id.ivSplash).postDelayed({
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch into an existing task closes this screen at once, leaving the activities
        // already running in place.
        if (!isTaskRoot) {
            finish()
        } else {
            activityComponent().inject(this@SplashActivity)
            mSplashPresenter.attachView(this)
            // Reapplies a saved token to the service factory before any request is made.
            if (!TextUtils.isEmpty(CacheManager.getInstance().token)) {
                AfuServiceFactory.tokenID = CacheManager.getInstance().token
            }
            // Site info is requested only if every listed permission is granted. A refusal shows
            // an error toast and leaves this screen open.
            RxPermissions(this)
                    .request(
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe { granted ->
                        if (granted) {
                            mSplashPresenter.getSiteInfo(this@SplashActivity)
                        } else {
                            CommonToast.showError(this@SplashActivity, "阿福用车需要地图权限！")
                        }
                    }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash closed at once, outside the task root, was never injected.
        if (::mSplashPresenter.isInitialized) mSplashPresenter.detachView()
    }

}
