/*
 * Shows a list of TrainAndPlane entries for one city and hands the tapped entry back to the
 * activity that started it. onCreate reads the "mode" extra and asks the presenter for train or
 * plane data for Province and City. The presenter answers through onSuccess, which installs a new
 * adapter and a click handler. Tapping the title opens CityActivity with request code 1001, and
 * onActivityResult stores the picked city and repeats the same request. The presenter is attached
 * after injection in onCreate and detached in onDestroy.
 */
package com.selvolix.afu.passenger.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.TrainPlaneAdapter
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.bean.response.TrainAndPlane
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.ui.address.CityActivity
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.main.contract.PlaneTrainContract
import com.selvolix.afu.passenger.ui.main.presenter.PlaneTrainPresenter
import kotlinx.android.synthetic.main.activity_plane_train.*
import javax.inject.Inject

class PlaneTrainActivity : BaseActivity(), PlaneTrainContract.View {

    override fun getLayout() = R.layout.activity_plane_train

    @Inject lateinit var mPlaneTrainPresenter: PlaneTrainPresenter
    /**
     * Only MODE_TRAIN selects getTrain; any other mode value, including MODE_PLANE, selects
     * getPlane.
     */
    val MODE_TRAIN = 0
    val MODE_PLANE = 1
    var list = arrayListOf<TrainAndPlane>()
    lateinit var mAdapter: TrainPlaneAdapter

    /**
     * A new adapter is built on every reply rather than refilling the old one. The click handler
     * reads Province and City when the tap happens, so a city picked later is the one attached to
     * the result.
     */
    override fun onSuccess(list: ArrayList<TrainAndPlane>) {
        dismissLoading()
        this.list = list
        mAdapter = TrainPlaneAdapter(list, this, R.layout.item_train_plane)
        lvPlane.adapter = mAdapter
        lvPlane.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent()
            // Writing the current city into the tapped entry means the caller receives it inside
            // the "info" extra along with the entry itself.
            list[position].province = Province
            list[position].city = City
            intent.putExtra("info", list[position])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    var mode = MODE_TRAIN
    /**
     * Both values are copied from Constant.currentCity when the activity is constructed, and they
     * change only in onActivityResult.
     */
    var Province: String = Constant.currentCity.province
    var City: String = Constant.currentCity.city

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first because mPlaneTrainPresenter is lateinit and attachView uses
        // it.
        activityComponent().inject(this)
        mPlaneTrainPresenter.attachView(this)
        mAdapter = TrainPlaneAdapter(list, this, R.layout.item_train_plane)
        titlebar.titleCtv.text = City
        if (intent != null) {
            // For example, an extra of 1 loads planes, and a missing extra falls back to 0 and
            // loads trains.
            mode = intent.getIntExtra("mode", MODE_TRAIN)
            showLoading()
            if (mode == MODE_TRAIN)
                mPlaneTrainPresenter.getTrain(this, Province, City)
            else
                mPlaneTrainPresenter.getPlane(this, Province, City)
        }
        titlebar.titleCtv.setOnClickListener {
            // Clearing the list empties the visible rows while the user picks a new city.
            // onSuccess later replaces both the list and the adapter.
            list.clear()
            mAdapter.notifyDataSetChanged()
            var intent = Intent(this, CityActivity::class.java)
            startActivityForResult(intent, 1001)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // city picked in CityActivity
                1001 -> {
                    // This branch runs only on RESULT_OK, and it expects an AreaResponse under
                    // "INTENT_CITY".
                    var areaResponse = data!!.getSerializableExtra("INTENT_CITY") as AreaResponse
                    titlebar.titleCtv.text = areaResponse.city
                    Province = areaResponse.province
                    City = areaResponse.city
                    showLoading()
                    // The mode from onCreate is kept, so a new city reloads the same kind of data.
                    if (mode == MODE_TRAIN)
                        mPlaneTrainPresenter.getTrain(this, Province, City)
                    else
                        mPlaneTrainPresenter.getPlane(this, Province, City)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with attachView in onCreate.
        mPlaneTrainPresenter.detachView()
    }


}
