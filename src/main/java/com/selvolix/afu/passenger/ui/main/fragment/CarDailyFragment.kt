/*
 * Collects the details of a daily car-rental booking into a single CarTypeRequest, plans a driving
 * route between the chosen points with the AMap route search, and opens ChooseCarActivity with the
 * result. The time picker and onActivityResult fill carTypeRequest step by step. The search button
 * then checks that the required fields are set and copies the coordinates into startPoint and
 * endPoint. It starts an asynchronous drive query, and onDriveRouteSearched adds the distance,
 * duration and tolls before handing the request on. Searching therefore only works after a time,
 * both locations and a contact have been chosen.
 */
package com.selvolix.afu.passenger.ui.main.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Address
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity
import com.selvolix.afu.passenger.ui.base.BaseFragment
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity
import com.selvolix.afu.passenger.ui.main.ContactActivity
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.TimeViewUtils
import com.selvolix.afu.passenger.views.CommonDialog

import java.text.DecimalFormat

/**
 * The fragment is its own RouteSearch listener, so the route results come back through the
 * on*RouteSearched callbacks below.
 */
class CarDailyFragment : BaseFragment(), RouteSearch.OnRouteSearchListener {
    var REQUEST_CONTACT = 0
        private set
    val REQUEST_LOCATION_START = 1
    val REQUEST_LOCATION_END = 2
    /**
     * These points are mutated in place before each search rather than recreated, so they always
     * hold the coordinates of the latest search.
     */
    private var startPoint = LatLonPoint(0.0, 0.0)
    private var endPoint = LatLonPoint(0.0, 0.0)
    /**
     * This is the shared state of the screen: every picker writes into it, and the same object is
     * passed to ChooseCarActivity.
     */
    var carTypeRequest = CarTypeRequest()
    var contact = AddressBook()

    override fun getLayout(): Int {
        return R.layout.fragment_car_daily
    }

    @SuppressLint("MissingPermission")
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The service fields are preset here, so every request sent from this screen carries them
        // whatever the user picks later.
        carTypeRequest.serviceCode = "BQ"
        carTypeRequest.serviceName = "日租用车往返"
        carTypeRequest.serviceType = "SERVICE"

        //单程
        getView()!!.findViewById<LinearLayout>(R.id.llDanCheng).setOnClickListener() {
            getView()!!.findViewById<TextView>(R.id.tvContactService).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvSearch).visibility = View.GONE
            getView()!!.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.llStatus).visibility = View.GONE
            getView()!!.findViewById<TextView>(R.id.tvDanCheng).setTextColor(Color.parseColor("#333333"))
            getView()!!.findViewById<View>(R.id.vDanCheng).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvFanCheng).setTextColor(Color.parseColor("#666666"))
            getView()!!.findViewById<View>(R.id.vFanCheng).visibility = View.INVISIBLE
        }

        //往返
        getView()!!.findViewById<LinearLayout>(R.id.llFanCheng).setOnClickListener() {
            getView()!!.findViewById<TextView>(R.id.tvContactService).visibility = View.GONE
            getView()!!.findViewById<TextView>(R.id.tvSearch).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
            getView()!!.findViewById<LinearLayout>(R.id.llStatus).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvFanCheng).setTextColor(Color.parseColor("#333333"))
            getView()!!.findViewById<View>(R.id.vFanCheng).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tvDanCheng).setTextColor(Color.parseColor("#666666"))
            getView()!!.findViewById<View>(R.id.vDanCheng).visibility = View.INVISIBLE
        }

        //联系客服
        getView()!!.findViewById<TextView>(R.id.tvContactService).setOnClickListener() {
            // The call is only offered once CALL_PHONE is granted, because ACTION_CALL dials
            // directly instead of opening the dialer. A denial only shows a toast.
            RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe {
                if (it) {
                    val dialog = CommonDialog(context)
                    dialog.init("联系客服", "#333333", "是否拨打${Constant.SERVICE_TEL}？", "取消", "拨打", View.OnClickListener {
                        dialog.dismiss()
                    }, View.OnClickListener {
                        dialog.dismiss()
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + Constant.SERVICE_TEL)
                        context!!.startActivity(intent)
                    })
                } else {
                    CommonToast.showError(context, "联系客服需要拨打电话权限！")
                }
            }
        }

        //用车时间
        getView()!!.findViewById<LinearLayout>(R.id.llUseTime).setOnClickListener() {
            // The chosen time is written to both the label and carTypeRequest.userCarTime, and the
            // search validation checks that field.
            TimeViewUtils.initTimePicker(context, Constant.OneDayResTime, object : TimeViewUtils.onTimeSelectListener {
                override fun onSelect(string: String?) {
                    getView()!!.findViewById<TextView>(R.id.tvUseTime).text = string
                    carTypeRequest.userCarTime = string
                }
            })
        }

        //联系人
        getView()!!.findViewById<LinearLayout>(R.id.llContact).setOnClickListener() {
            // The current contact goes to ContactActivity, which is an empty AddressBook until one
            // is chosen. The reply is handled under REQUEST_CONTACT in onActivityResult.
            startActivityForResult(
                Intent(context, ContactActivity::class.java).putExtra(
                    "contact",
                    contact
                ), REQUEST_CONTACT
            )
        }

        //出发位置
        getView()!!.findViewById<LinearLayout>(R.id.llLocationStart).setOnClickListener() {
            // The start and stop pickers open the same activity with different type values, and
            // the request code decides which fields onActivityResult fills.
            startActivityForResult(
                Intent(context, AddNewAddressActivity::class.java).putExtra(
                    "type",
                    0
                ), REQUEST_LOCATION_START
            )
        }

        //停留位置
        getView()!!.findViewById<LinearLayout>(R.id.llLocationEnd).setOnClickListener() {
            startActivityForResult(
                Intent(context, AddNewAddressActivity::class.java).putExtra("type", 3),
                REQUEST_LOCATION_END
            )
        }

        //搜索
        getView()!!.findViewById<TextView>(R.id.tvSearch).setOnClickListener() {
            // The checks run in a fixed order: time, start, stop, contact. Only the first missing
            // field is reported before returning.
            if (TextUtils.isEmpty(carTypeRequest.userCarTime)) {
                CommonToast.showError(context, "请选择用车时间！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(carTypeRequest.startLat)) {
                CommonToast.showError(context, "请选择出发位置！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(carTypeRequest.endLat)) {
                CommonToast.showError(context, "请选择停留位置！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(carTypeRequest.name)) {
                CommonToast.showError(context, "请选择联系人！")
                return@setOnClickListener
            }
            // The loading indicator opened here is closed in onDriveRouteSearched, which runs when
            // the asynchronous search finishes.
            showLoading()
            // The coordinates are stored as strings built in onActivityResult, for example "31.2"
            // becomes 31.2 here.
            startPoint.latitude = carTypeRequest.startLat.toDouble()
            startPoint.longitude = carTypeRequest.startLng.toDouble()
            endPoint.latitude = carTypeRequest.endLat.toDouble()
            endPoint.longitude = carTypeRequest.endLng.toDouble()
            startRouteSearch()
        }
    }

    /**
     * 驾车路线查询
     */
    private fun startRouteSearch() {
        // A new RouteSearch is built for each tap, with this fragment as its listener.
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(this)
        // The query passes no waypoints and no areas or roads to avoid, so only the start and end
        // points shape the route.
        val query = RouteSearch.DriveRouteQuery(
            RouteSearch.FromAndTo(startPoint, endPoint),
            0, null, null, ""
        )
        routeSearch.calculateDriveRouteAsyn(query)
    }

    override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {
        TODO("not implemented")
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        dismissLoading()
        // Because of the short-circuit, result is only dereferenced when the status code reports
        // success. An empty path list falls through to the error toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result!!.paths.isNotEmpty()) {
            // Only the first suggested path is used.
            val path = result.paths[0]
            // Metres are turned into kilometres with one decimal, for example 12345 m gives 12.345
            // and is formatted as "12.3".
            carTypeRequest.mileageCount = DecimalFormat("##0.0").format(path.distance / 1000)
            // Seconds are divided by 60 with whole-number division, so 3599 seconds gives "59"
            // minutes.
            carTypeRequest.timeTotal = "" + path.duration / 60
            carTypeRequest.thirdAmount = "" + path.tolls

            startActivity(
                Intent(context, ChooseCarActivity::class.java).putExtra(
                    "carTypeRequest",
                    carTypeRequest
                )
            )
        } else {
            CommonToast.showError(context, "未找到可行驶的路线！")
        }

    }

    override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {
        TODO("not implemented")
    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {
        TODO("not implemented")
    }

    /**
     * Each reply that carries data is handled by request code, and resultCode is not examined
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                REQUEST_CONTACT -> {
                    // The reply is cast straight to AddressBook under the "ADDRESS_BOOK" key. The
                    // name and phone fill both the label and the request, and the contact is kept
                    // so the next picker launch receives it.
                    val addressBook = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                    getView()!!.findViewById<TextView>(R.id.tvContact).text =
                        "${addressBook.name}(${addressBook.phone})"
                    carTypeRequest.name = addressBook.name
                    carTypeRequest.phone = addressBook.phone
                    contact = addressBook
                }
                REQUEST_LOCATION_START -> {
                    val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                    getView()!!.findViewById<TextView>(R.id.tvLocationStart).text =
                        address.address
                    carTypeRequest.startName = address.address
                    carTypeRequest.startAddr = address.addressInfo
                    // The coordinates are stored as strings, which the search handler later parses
                    // back to doubles. Only the start location also records adCode.
                    carTypeRequest.startLat = "${address.lat}"
                    carTypeRequest.startLng = "${address.lng}"
                    carTypeRequest.adCode = address.adcode
                }
                REQUEST_LOCATION_END -> {
                    // The stop location fills the end* fields in the same way, and endLat is what
                    // the search validation checks.
                    val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                    getView()!!.findViewById<TextView>(R.id.tvLocationEnd).text =
                        address.address
                    carTypeRequest.endName = address.address
                    carTypeRequest.endAddr = address.addressInfo
                    carTypeRequest.endLat = "${address.lat}"
                    carTypeRequest.endLng = "${address.lng}"
                }
            }
        }
    }
}
