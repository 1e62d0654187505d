/*
 * Shows the car types and prices available for a trip and lets the passenger pick one to order.
 * The trip request arrives in the launching intent, and the injected presenter loads the car
 * types, answering through getCarTypesSuccess. The horizontal category list (typeList) drives the
 * vertical brand list (carList): picking a category marks it selected and rebuilds the brand list
 * from that category's productData. Tapping a brand either sends the user to login when no token
 * is available or opens order details with the request and the chosen car. The presenter is
 * attached after injection in onCreate and detached in onDestroy.
 */
package com.selvolix.afu.passenger.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CarBrandAdapter
import com.selvolix.afu.passenger.adapter.CarPriceAdapter
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CarTypeParentResponse
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.constants.CacheManager
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.login.LoginActivity
import com.selvolix.afu.passenger.ui.main.contract.ChooseCarContract
import com.selvolix.afu.passenger.ui.main.presenter.ChooseCarPresenter
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.views.CustomRecycleView
import com.selvolix.afu.passenger.views.TipDialog
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import javax.inject.Inject

class ChooseCarActivity : BaseActivity(), ChooseCarContract.View {

    @Inject
    lateinit var mChooseCarPresenter: ChooseCarPresenter

    lateinit var carTypeRequest: CarTypeRequest
    lateinit var mAdapter: CarPriceAdapter
    lateinit var mCarAdapter: CarBrandAdapter

    var typeList = arrayListOf<CarTypeParentResponse>()
    var carList = arrayListOf<CarTypeResponse>()

    /**
     * Empty on purpose; this screen does nothing when it is told of a successful create.
     */
    override fun createSuccess() {
    }

    /**
     * An error comes back as a message on the first product of the first category; then only a
     * toast is shown and neither list is built, so at least one category holding at least one
     * product is expected.
     */
    override fun getCarTypesSuccess(carTypeParents: List<CarTypeParentResponse>) {
        dismissLoading()
        if (carTypeParents[0].productData[0].message != null) {
            CommonToast.showError(this, carTypeParents[0].productData[0].message)
        } else {
            initCarPrice(carTypeParents)
            initCarBrand(carTypeParents[0].productData)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_choose_car
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before attachView, because mChooseCarPresenter is lateinit and is not
        // set until then.
        activityComponent().inject(this)
        mChooseCarPresenter.attachView(this)

        if (intent != null) {
            // The cast is non-null, so a launch without a "carTypeRequest" extra fails here; brand
            // clicks later read this field too.
            carTypeRequest = intent.getSerializableExtra("carTypeRequest") as CarTypeRequest
            val tvCarKMTime = findViewById<TextView>(R.id.tvCarKMTime)

            tvCarKMTime.setText(String.format(
                    "预估里程%s公里，时长%s分钟", carTypeRequest.mileageCount, carTypeRequest.timeTotal))
            // The loading indicator is dismissed in getCarTypesSuccess once the presenter answers.
            showLoading()
            mChooseCarPresenter.getCarTypes(this, carTypeRequest)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mChooseCarPresenter.detachView()
    }

    /**
     * Runs once on first load with the first category's products, and again each time a category
     * is picked; carList is refilled in place and a new adapter is built, so the click handlers
     * below always index the current category's cars.
     */
    private fun initCarBrand(t: List<CarTypeResponse>) {
        carList.clear()
        carList.addAll(t)
        val lvCarType = findViewById<ListView>(R.id.lvCarType)
        mCarAdapter = CarBrandAdapter(carList, this,
                R.layout.item_car_brand)
        // The request's thirdAmount is handed to the adapter as its toll value.
        mCarAdapter.toll = carTypeRequest.thirdAmount
        lvCarType.adapter = mCarAdapter
        mCarAdapter.listener = object : CarBrandAdapter.onClick {
            override fun onclick(position: Int) {
                // fall back to the cached token before asking the user to log in
                if (TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
                    AfuServiceFactory.tokenID = CacheManager.getInstance().token
                }
                // Checked again after the fallback: login opens only when both the in-memory token
                // and the cached token are empty.
                if (TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
                    val intent = Intent(this@ChooseCarActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@ChooseCarActivity, OrderDetailsActivity::class.java)
                    intent.putExtra("carTypeRequest", carTypeRequest)
                    // position indexes carList, which holds only the currently selected category's
                    // products.
                    intent.putExtra("car", carList[position])
                    startActivity(intent)
                }
            }
        }

        // A tap on the row itself, as opposed to the adapter's callback, shows the car's
        // noticeContent in a notice dialog.
        lvCarType.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val tipDialog = TipDialog(this@ChooseCarActivity)
                tipDialog.init("预订须知", carList[position].noticeContent)
            }

        }
    }

    private fun initCarPrice(t: List<CarTypeParentResponse>) {
        val layoutmanager = LinearLayoutManager(this)
        layoutmanager.orientation = LinearLayoutManager.HORIZONTAL
        val rvCarType = findViewById<CustomRecycleView>(R.id.rvCarType)
        rvCarType!!.layoutManager = layoutmanager
        typeList.addAll(t)
        // Flagging the first entry keeps the highlighted category in step with the brand list,
        // which getCarTypesSuccess builds from carTypeParents[0].
        typeList[0].isSelected = true
        mAdapter = CarPriceAdapter(this, R.layout.item_car_price, typeList)
        rvCarType.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Exactly one flag ends up true; with three categories and position 1 they become
                // false, true, false.
                for (i in typeList.indices) {
                    typeList[i].isSelected = i == position
                }
                initCarBrand(typeList[position].productData)
                // Notified after the flags change so the price row redraws the new selection.
                mAdapter.notifyDataSetChanged()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * An RxBus event on the "finish" tag closes this screen; the string payload is ignored.
     */
    @Subscribe(tags = arrayOf(Tag("finish")))
    fun finish(payload: String) {
        finish()
    }

    @Subscribe(tags = arrayOf(Tag("finish")))
    fun finishActivity(t: String) {
        finish()
    }
}
