/*
 * Hosts the main screen, which has a drawer menu, a horizontal strip of five trip types and one
 * content area that shows one of five fragments at a time. Choosing a type from the strip or from
 * the expanded type panel goes through selectTypeByPosition, which updates the selection flags in
 * typeList and switches the visible fragment. The presenter fills the shared CacheManager and
 * Constant state with the member profile and a de-duplicated city list, and the title bar reads
 * that state. The token in AfuServiceFactory is restored from the cache before any login-dependent
 * call, both on create and on resume.
 */
package com.selvolix.afu.passenger.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CarTypeAdapter
import com.selvolix.afu.passenger.bean.CarType
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.bean.response.ChooseTypeResponse
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.constants.CacheManager
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.address.CityActivity
import com.selvolix.afu.passenger.ui.address.CommonAddressActivity
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.login.LoginActivity
import com.selvolix.afu.passenger.ui.main.contract.MainContract
import com.selvolix.afu.passenger.ui.main.fragment.CarDailyFragment
import com.selvolix.afu.passenger.ui.main.fragment.CarLineFragment
import com.selvolix.afu.passenger.ui.main.fragment.CarOrderFragment
import com.selvolix.afu.passenger.ui.main.fragment.PlaneFragment
import com.selvolix.afu.passenger.ui.main.fragment.TrainFragment
import com.selvolix.afu.passenger.ui.main.presenter.MainPresenter
import com.selvolix.afu.passenger.ui.menu.AboutUsActivity
import com.selvolix.afu.passenger.ui.menu.CommonQuestionActivity
import com.selvolix.afu.passenger.ui.order.OrderListActivity
import com.selvolix.afu.passenger.ui.personal.PersonalActivity
import com.selvolix.afu.passenger.ui.ticket.ApplyTicketsActivity
import com.selvolix.afu.passenger.utils.AppManager
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.GlideUtils
import com.selvolix.afu.passenger.views.ADDialog
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import org.lzh.framework.updatepluginlib.UpdateBuilder
import org.lzh.framework.updatepluginlib.UpdateConfig
import org.lzh.framework.updatepluginlib.model.CheckEntity

/**
 * Acts as the MainContract view for MainPresenter and as the click listener for the drawer items
 * and the type-panel rows dispatched in onClick.
 */
class MainActivity : BaseActivity(), View.OnClickListener, MainContract.View {

    /**
     * Only the value of the first entry is kept, so the list must hold at least one entry; the
     * title bar's right button later passes this path to ADDialog.
     */
    override fun getContentInfoSuccess(contentList: List<ContentInfoResponse>) {
        imagePath = contentList[0].value
    }

    /**
     * Keeps an entry only when its province or city differs from the last entry kept, so repeats
     * are dropped only when they are next to each other. For example, [P/x, P/x, P/y, P/x] keeps
     * [P/x, P/y, P/x]. A kept entry whose city equals the current title text also becomes
     * Constant.currentCity.
     */
    override fun getAllArea(areas: List<AreaResponse>) {
        val listCity = arrayListOf<AreaResponse>()
        var previous: AreaResponse? = null
        areas.forEach {
            if (previous == null || it.province != previous?.province || it.city != previous?.city) {
                listCity.add(it)
                if (titlebar.titleCtv.text == it.city) {
                    Constant.currentCity = it
                }
                previous = it
            }
        }
        // The cache and Constant.allCity get the same list object, sorted in place.
        Collections.sort(listCity, AreaCityCodeComparator)
        CacheManager.getInstance().area = listCity
        Constant.allCity = listCity
    }

    override fun getMemberInfoSuccess(memberInfoResponse: MemberInfoResponse) {
        // Fills a missing tokenID from the current session token so the cached user entity still
        // carries it.
        if (memberInfoResponse.tokenID == null) {
            memberInfoResponse.tokenID = AfuServiceFactory.tokenID
        }
        CacheManager.getInstance().userEntity = memberInfoResponse
        tvNickName.text = memberInfoResponse.phone
        GlideUtils.loadUrlForCircleHead(this, ivPortrait, memberInfoResponse.photoPath)
    }

    lateinit var carDailyFragment: CarDailyFragment
    lateinit var carLineFragment: CarLineFragment
    lateinit var carOrderFragment: CarOrderFragment
    lateinit var planeFragment: PlaneFragment
    lateinit var trainFragment: TrainFragment
    private var lastExitTime: Long = 0
    lateinit var mAdapter: CarTypeAdapter
    /**
     * Starts as Constant.ImagePath and is replaced once getContentInfoSuccess runs; the dialog
     * uses whichever value is current when the button is tapped.
     */
    var imagePath: String = Constant.ImagePath
    /**
     * Shared with mAdapter, so selection changes made here are drawn after notifyDataSetChanged.
     */
    var typeList = ArrayList<CarType>()
    @Inject
    lateinit var mMainPresenter: MainPresenter

    override fun getChooseType(list: List<ChooseTypeResponse>) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before attachView, because mMainPresenter is lateinit and would
        // throw if read earlier.
        activityComponent().inject(this)
        mMainPresenter.attachView(this)
        dlMain.setScrimColor(Color.parseColor("#33000000"))
        titlebar.leftCtv.setOnClickListener {
            dlMain.openDrawer(Gravity.START)
        }
        titlebar.rightCtv.setOnClickListener {
            ADDialog(this, imagePath)
        }
        initMapPermission()
        // initTypeView and initFragment must both finish before any type click, because
        // selectTypeByPosition reads mAdapter and all five fragment fields.
        initTypeView()
        initFragment(savedInstanceState)
        // Request code 1001 is the one onActivityResult checks for the picked city.
        titlebar.titleCtv.setOnClickListener { startActivityForResult(Intent(this@MainActivity, CityActivity::class.java), 1001) }
        checkUpdate()

        // Restores the session token from the cache so that the member info request below can run
        // after a cold start.
        if (TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
            AfuServiceFactory.tokenID = CacheManager.getInstance().token
        }
        if (!TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
            mMainPresenter.getMemberInfo(this)
        }
    }

    private fun checkUpdate() {
        // Sends a POST request with the HID, Platform and Type parameters to the version endpoint;
        // CheckUpdateParser reads the reply and CheckUpdateStrategy decides how the update is
        // presented.
        val entity = CheckEntity()
        entity.method = "POST"
        entity.url= AfuServiceFactory.BASE_URL + "Function/GetAppVersion"
        entity.params.put("HID", AfuServiceFactory.HID)
        entity.params.put("Platform", "0")
        entity.params.put("Type", "1")
        val uc=UpdateConfig.createConfig().setCheckEntity(entity).setUpdateParser(CheckUpdateParser())

        UpdateBuilder.create(uc).setUpdateStrategy(CheckUpdateStrategy()).check()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The city picker is expected to return an AreaResponse under INTENT_CITY; it replaces
            // both the title and Constant.currentCity.
            val areaResponse: AreaResponse = data!!.getSerializableExtra("INTENT_CITY") as AreaResponse
            titlebar.titleCtv.text = areaResponse.city
            Constant.currentCity = areaResponse
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so a login or logout done in another activity is
        // reflected in the drawer header.
        if (TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
            AfuServiceFactory.tokenID = CacheManager.getInstance().token
        }
        if (TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
            tvNickName.text = "请登录"
            GlideUtils.loadUrlForCircleHead(this, ivPortrait, "")
        } else {
            // Uses the cached profile instead of calling the server again; getMemberInfoSuccess
            // keeps that cache up to date.
            tvNickName.text = CacheManager.getInstance().userEntity.phone
            GlideUtils.loadUrlForCircleHead(this, ivPortrait, CacheManager.getInstance().userEntity.photoPath)
        }
    }

    private fun initMapPermission() {
        // RxPermissions emits a single boolean that is true only when every listed permission is
        // granted, so denying any one of them shows the error toast.
        RxPermissions(this).request(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { granted -> if (!granted) run { CommonToast.showError(this@MainActivity, "示例出行需要地图权限！") } }
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // After a restore, the fragment manager has already recreated the fragments, so the
        // existing instances are reused; adding new ones would stack duplicates in flContent.
        if (savedInstanceState != null) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is CarDailyFragment) {
                    carDailyFragment = fragment
                }
                if (fragment is CarLineFragment) {
                    carLineFragment = fragment
                }
                if (fragment is CarOrderFragment) {
                    carOrderFragment = fragment
                }
                if (fragment is PlaneFragment) {
                    planeFragment = fragment
                }
                if (fragment is TrainFragment) {
                    trainFragment = fragment
                }
            }
        } else {
            carDailyFragment = CarDailyFragment()
            carLineFragment = CarLineFragment()
            carOrderFragment = CarOrderFragment()
            planeFragment = PlaneFragment()
            trainFragment = TrainFragment()
            // All five fragments are added to the same container once, and later switches only
            // show or hide them, so each fragment keeps its state.
            supportFragmentManager.beginTransaction()
                    .add(R.id.flContent, carDailyFragment)
                    .add(R.id.flContent, carLineFragment)
                    .add(R.id.flContent, carOrderFragment)
                    .add(R.id.flContent, planeFragment)
                    .add(R.id.flContent, trainFragment)
                    .commit()
        }
        // Starts on carOrderFragment, which matches position 0, the type that initTypeView marks
        // as selected.
        supportFragmentManager.beginTransaction()
                .show(carOrderFragment)
                .hide(carDailyFragment)
                .hide(carLineFragment)
                .hide(planeFragment)
                .hide(trainFragment)
                .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMainPresenter.detachView()
    }

    @SuppressLint("MissingPermission")
    override fun onClick(v: View?) {
        when (v?.id) {
                    // Toggles the expanded type panel; llCloseAllType only hides it.
                    R.id.llChooseType -> llCarType.visibility = if (llCarType.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    R.id.llCloseAllType -> llCarType.visibility = View.GONE
                    // The panel rows map llType1 to llType5 onto positions 0 to 4 and scroll the
                    // strip, which also closes the panel.
                    R.id.llType1 -> selectTypeByPosition(0, true)
                    R.id.llType2 -> selectTypeByPosition(1, true)
                    R.id.llType3 -> selectTypeByPosition(2, true)
                    R.id.llType4 -> selectTypeByPosition(3, true)
                    R.id.llType5 -> selectTypeByPosition(4, true)
                    // Each of these drawer items opens its screen when a session token exists and
                    // opens LoginActivity when it does not.
                    R.id.llPersonal -> if (!TextUtils.isEmpty(AfuServiceFactory.tokenID)) run { startActivity(Intent(this, PersonalActivity::class.java)) } else startActivity(Intent(this, LoginActivity::class.java))
                    R.id.llOrder -> if (!TextUtils.isEmpty(AfuServiceFactory.tokenID)) { startActivity(Intent(this, OrderListActivity::class.java)) } else startActivity(Intent(this, LoginActivity::class.java))
                    R.id.llTicket -> if (!TextUtils.isEmpty(AfuServiceFactory.tokenID)) { startActivity(Intent(this, ApplyTicketsActivity::class.java)) } else startActivity(Intent(this, LoginActivity::class.java))
                    R.id.llAddress -> if (!TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
                        startActivity(Intent(this, CommonAddressActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    R.id.llQuestion -> startActivity(Intent(this, CommonQuestionActivity::class.java))
                    R.id.llAboutUs -> startActivity(Intent(this, AboutUsActivity::class.java))
                    // Each consumer is given the permission result and decides whether a call can
                    // be made.
                    R.id.llCallPhone -> RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(ServiceCallConsumer(this@MainActivity))
                    R.id.llPolice -> RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(PoliceCallConsumer(this@MainActivity))
                }
    }

    /**
     * RxBus delivers strings posted with the tag "current" here. The title always changes, but
     * Constant.currentCity changes only if the cached area list has a city with that exact name,
     * and the last match in the list wins.
     */
    @Subscribe(tags = arrayOf(Tag("current")))
    fun setCurrentCity(cityName: String) {
        titlebar.titleCtv.text = cityName
        if (CacheManager.getInstance().area != null && CacheManager.getInstance().area.size > 0) {
            for (areaResponse in CacheManager.getInstance().area) {
                if (areaResponse.city.equals(cityName)) {
                    Constant.currentCity = areaResponse
                }
            }
        }
    }

    private fun initTypeView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvType.layoutManager = linearLayoutManager
        // Only the first type starts selected, which matches the fragment that initFragment shows
        // first.
        typeList.add(CarType(getString(R.string.type_1), true))
        typeList.add(CarType(getString(R.string.type_2), false))
        typeList.add(CarType(getString(R.string.type_3), false))
        typeList.add(CarType(getString(R.string.type_4), false))
        typeList.add(CarType(getString(R.string.type_5), false))
        mAdapter = CarTypeAdapter(this, R.layout.item_car_type, typeList)
        rvType.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // A tap on the strip passes false, so the strip does not scroll and the panel's
                // visibility stays the same.
                selectTypeByPosition(position, false)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * Exactly one flag ends up true for a position from 0 to 4; any other position clears every
     * flag and leaves the visible fragment unchanged, because no branch of the when below matches.
     */
    private fun selectTypeByPosition(position: Int, isScroll: Boolean) {
        val listSize = typeList.size
        for (i in 0 until listSize) {
            typeList[i].isSelected = i == position
        }
        mAdapter.notifyDataSetChanged()
        if (isScroll) {
            rvType.smoothScrollToPosition(position)
            llCarType.visibility = View.GONE
        }
        // Positions map to fragments out of numeric order: 0 shows carOrder, 1 shows plane, 2
        // shows train, 3 shows carDaily and 4 shows carLine. Each branch hides the other four
        // fragments.
        when (position) {
            0 -> supportFragmentManager.beginTransaction()
                    .show(carOrderFragment)
                    .hide(carDailyFragment)
                    .hide(carLineFragment)
                    .hide(planeFragment)
                    .hide(trainFragment)
                    .commit()
            2 -> supportFragmentManager.beginTransaction()
                    .show(trainFragment)
                    .hide(carDailyFragment)
                    .hide(carLineFragment)
                    .hide(planeFragment)
                    .hide(carOrderFragment)
                    .commit()
            1 -> supportFragmentManager.beginTransaction()
                    .show(planeFragment)
                    .hide(carDailyFragment)
                    .hide(carLineFragment)
                    .hide(carOrderFragment)
                    .hide(trainFragment)
                    .commit()
            4 -> supportFragmentManager.beginTransaction()
                    .show(carLineFragment)
                    .hide(carDailyFragment)
                    .hide(carOrderFragment)
                    .hide(planeFragment)
                    .hide(trainFragment)
                    .commit()
            3 -> supportFragmentManager.beginTransaction()
                    .show(carDailyFragment)
                    .hide(carOrderFragment)
                    .hide(carLineFragment)
                    .hide(planeFragment)
                    .hide(trainFragment)
                    .commit()
        }
    }

    override fun onBackPressed() {
        // Back never leaves this screen directly; exit decides whether to warn or to close the
        // app.
        exit()
    }

    fun exit() {
        // Two presses within 2000 ms close everything. For example, a press at t=10000 shows the
        // toast and stores 10000, and a press at t=11500 gives a difference of 1500, so every
        // activity is finished and the process exits. Because lastExitTime starts at 0, the first
        // press always shows the toast.
        if (System.currentTimeMillis() - lastExitTime > 2000) {
            CommonToast.showSuccess(this, "再按一次返回键关闭程序")
            lastExitTime = System.currentTimeMillis()
        } else {
            AppManager.finishAllActivity()
            System.exit(0)
        }
    }
}
