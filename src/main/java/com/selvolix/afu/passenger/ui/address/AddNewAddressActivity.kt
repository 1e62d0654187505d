/*
 * Lets the user pick an address and returns it to the caller as the INTENT_ADDRESS result extra.
 * The shared list backs the adapter and is refilled from two sources: saved favourites from the
 * presenter, and AMap input tips fetched as the user types. Both sources clear the list before
 * adding, so whichever answered last is what is shown. The selected city scopes the tip queries
 * and can be changed through CityActivity. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package com.selvolix.afu.passenger.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.amap.api.services.core.AMapException
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CommonAddressAdapter
import com.selvolix.afu.passenger.bean.Address
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.bean.response.FavouriteAddressResponse
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.address.contract.CommonAddressContract
import com.selvolix.afu.passenger.ui.address.presenter.CommonAddressPresenter
import com.selvolix.afu.passenger.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_add_new_address.*
import javax.inject.Inject

/**
 * 添加新地址页面
 */

class AddNewAddressActivity : BaseActivity(), TextWatcher, Inputtips.InputtipsListener, CommonAddressContract.View {
    /**
     * Replaces the list contents with the favourites. Each favourite's location, locationName and
     * locationID fill the Address, with an empty adcode and lat/lng converted to doubles. An empty
     * response leaves the list cleared.
     */
    override fun getFavouriteSuccess(list: List<FavouriteAddressResponse>) {
        this.list.clear()
        if (!list.isEmpty()) {
            for (bean in list) {
                this.list.add(Address(bean.location, bean.locationName, "", bean.lat.toDouble(), bean.lng.toDouble(), bean.locationID))
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun addSuccess() {

    }

    override fun delSuccess() {

    }

    /**
     * Holds a reference to list, so list must be changed in place for notifyDataSetChanged to show
     * updates.
     */
    lateinit var mAdapter: CommonAddressAdapter
    var list = ArrayList<Address>()
    /**
     * Scopes the input-tip queries. It starts from Constant.currentCity and is replaced by the
     * city chosen in CityActivity.
     */
    var city = ""
    var province = ""

    @Inject
    lateinit var mCommonAddressPresenter: CommonAddressPresenter

    override fun getLayout(): Int {
        return R.layout.activity_add_new_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mCommonAddressPresenter.attachView(this)
        // Favourites are requested only when a token ID exists. Without one, the list stays empty
        // until the user types.
        if (!TextUtils.isEmpty(AfuServiceFactory.tokenID)) {
            mCommonAddressPresenter.GetFavourite(this)
        }
        // Chooses the hint: 0 or a missing extra gives the boarding hint, 1 the drop-off hint, and
        // any other value the stopover hint.
        val type = intent.getIntExtra("type", 0)
        if (type == 0) {
            etAddress.hint = "您在哪上车"
        } else if (type == 1) {
            etAddress.hint = "您在哪下车"
        } else {
            etAddress.hint = "中途停留地"
        }
        etAddress.addTextChangedListener(this)
        city = Constant.currentCity.city
        province = Constant.currentCity.province
        mAdapter = CommonAddressAdapter(
                list,
                this,
                R.layout.item_location_search
        )
        tvCity.text = Constant.currentCity.city
        tvCity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Request code 1001 is the one onActivityResult checks for the chosen city.
                startActivityForResult(Intent(this@AddNewAddressActivity, CityActivity::class.java), 1001)
            }

        })

        lvAddress.adapter = mAdapter
        lvAddress.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Returns the entry at the tapped position, which is a favourite or a tip
                // depending on which source filled the list last.
                setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_ADDRESS", list.get(position)))
                finish()
            }
        }
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every edit that leaves non-blank trimmed text starts a new asynchronous query. Text that
        // is only spaces sends nothing and leaves the current list shown.
        val newText = s.toString().trim()
        if (!TextUtils.isEmpty(newText)) {
            val inputquery = InputtipsQuery(newText, city)
            val inputTips = Inputtips(this, inputquery)
            inputTips.setInputtipsListener(this)
            inputTips.requestInputtipsAsyn()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onGetInputtips(tipList: List<Tip>, rCode: Int) {
        // Only the success code refreshes the list. Any other code keeps the previous entries.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            list.clear()
            for (tip in tipList) {
                tip.toString()

                // Tips with no point or an empty address are skipped, so they can never be
                // returned as a result.
                if (tip.point != null && !TextUtils.isEmpty(tip.address)) {
                    //判断地址，过滤掉无效的
                    list.add(Address(tip.name, tip.address, tip.adcode, tip.point.latitude, tip.point.longitude))
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view so the presenter no longer holds this destroyed activity.
        mCommonAddressPresenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results and other request codes are ignored. A new city affects only later
        // queries, and the results already shown stay as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val cityBean = data!!.getSerializableExtra("INTENT_CITY") as AreaResponse
            tvCity.text = cityBean.city
            city = cityBean.city
            province = cityBean.province
        }
    }

}
