/*
 * Shows the user's saved addresses in a list, lets a tap on an entry delete it, and lets the title
 * bar's right button open AddNewAddressActivity to pick a new one. onCreate injects and attaches
 * the presenter and binds the adapter to the shared list. onResume then asks the presenter for the
 * saved addresses, which come back through getFavouriteSuccess. A picked address comes back
 * through onActivityResult and goes to addFavourite; addSuccess then fetches the list again. The
 * presenter is detached in onDestroy.
 */
package com.selvolix.afu.passenger.ui.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CommonAddressAdapter
import com.selvolix.afu.passenger.bean.Address
import com.selvolix.afu.passenger.bean.response.FavouriteAddressResponse
import com.selvolix.afu.passenger.ui.address.contract.CommonAddressContract
import com.selvolix.afu.passenger.ui.address.presenter.CommonAddressPresenter
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_common_address.*

/**
 * Description：常用地址
 */
class CommonAddressActivity : BaseActivity(), CommonAddressContract.View {

    @Inject
    lateinit var mCommonAddressPresenter: CommonAddressPresenter
    // The same instance is given to the adapter in onCreate, so this code only changes it in place
    // with clear, add and removeAt.
    var list = ArrayList<Address>()
    lateinit var mAdapter: CommonAddressAdapter

    // Fetches the whole list again rather than inserting the new entry locally, so the rows match
    // what the fetch returns.
    override fun addSuccess() {
        dismissLoading()
        CommonToast.showSuccess(this, "添加成功")
        mCommonAddressPresenter.GetFavourite(this)
    }

    // Only shows a toast, because the row was already removed locally when it was tapped.
    override fun delSuccess() {
        CommonToast.showSuccess(this, "删除成功")
    }

    override fun getFavouriteSuccess(list: List<FavouriteAddressResponse>) {
        // The list is cleared before branching, so an empty response leaves no old rows behind.
        this.list.clear()
        if (list.isEmpty()) {
            tvNoSet.visibility = View.VISIBLE
            sfl.visibility = View.GONE
        } else {
            tvNoSet.visibility = View.GONE
            sfl.visibility = View.VISIBLE
            list.forEach {
                this.list.add(Address(it.location, it.locationName, "", it.lat.toDouble(), it.lng.toDouble(), it.locationID))
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCommonAddressPresenter.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because reading the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        activityComponent().inject(this)
        mCommonAddressPresenter.attachView(this)
        mAdapter = CommonAddressAdapter(list, this, R.layout.item_location)
        lvCommonAddress.adapter = mAdapter
        // 点击条目即删除该常用地址
        lvCommonAddress.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The id is read before removeAt, because the item is gone afterwards.
                val locationID = list[position].locationID
                mCommonAddressPresenter.delFavourite(this@CommonAddressActivity, locationID)
                // The row is removed right away; if the delete request fails, showError runs and
                // the row is not restored.
                list.removeAt(position)
                mAdapter.notifyDataSetChanged()
                if (list.size == 0) {
                    tvNoSet.visibility = View.VISIBLE
                    sfl.visibility = View.GONE
                }
            }

        }
        titlebar.rightCtv.setOnClickListener {
            // Request code 0 is the value that onActivityResult checks.
            startActivityForResult(Intent(this, AddNewAddressActivity::class.java), 0)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again after returning from the picker; onActivityResult runs
        // first then, so the add and this fetch are both in flight.
        mCommonAddressPresenter.GetFavourite(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null data intent decide whether to add; the result code
        // is not checked.
        if (requestCode == 0 && data != null) {
            val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
            // lat and lng go back to strings by concatenation, so 31.23 becomes "31.23".
            mCommonAddressPresenter.addFavourite(this, address.address, address.addressInfo, "" + address.lat, "" + address.lng)
        }
    }

    override fun getLayout(): Int = R.layout.activity_common_address
}
