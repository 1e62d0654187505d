/*
 * Airport pickup and drop-off booking screen: the user picks a mode, a time, a contact and both
 * endpoints, then asks for a driving route before car selection. The AMap geocoder and route
 * search report back through this fragment's listener callbacks. Two modes, "AC" and "AB", each
 * keep their own CarTypeRequest, and carTypeRequest always points at the one in use. Picker
 * activities return through onActivityResult and write into that request. Airport picks are
 * geocoded asynchronously, so their coordinates appear only after onGeocodeSearched runs. Pressing
 * tvSearch validates the request and starts the route search, and onDriveRouteSearched opens
 * ChooseCarActivity with the filled request.
 */
package com.selvolix.afu.passenger.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Address
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.bean.response.TrainAndPlane
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity
import com.selvolix.afu.passenger.ui.base.BaseFragment
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity
import com.selvolix.afu.passenger.ui.main.ContactActivity
import com.selvolix.afu.passenger.ui.main.PlaneTrainActivity
import com.selvolix.afu.passenger.ui.main.contract.PlaneContract
import com.selvolix.afu.passenger.ui.main.presenter.PlanePresenter
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.LogUtil
import com.selvolix.afu.passenger.views.TipDialog
import kotlinx.android.synthetic.main.fragment_plane.*

import java.text.DecimalFormat

import javax.inject.Inject

class PlaneFragment : BaseFragment(), PlaneContract.View, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Injected in initView, then attached there and detached in onDestroy, so it must not be used
     * before initView runs.
     */
    @Inject
    lateinit var mPlanePresenter: PlanePresenter

    /**
     * Created in initView, and onActivityResult relies on it for airport picks, so initView has to
     * run before any picker result arrives.
     */
    lateinit var geocoderSearch: GeocodeSearch


    override fun getLayout(): Int {
        return R.layout.fragment_plane
    }


    //获取100%有保障
    override fun get100Success(contentList: List<ContentInfoResponse>) {
        dismissLoading()
        // Only the first entry's value is shown, so the list is expected to hold at least one
        // item.
        TipDialog(context).init("100%接单有保障", contentList[0].value)
    }

    //获取价格说明
    override fun getPlaneSuccess(contentList: List<ContentInfoResponse>) {
        dismissLoading()
        // A tipType of 0 picks the first dialog title; any other value picks the second. Both use
        // the first list entry.
        if (tipType == 0) {
            TipDialog(context).init("费用全包一口价", contentList[0].value)
        } else {
            TipDialog(context).init("航班延误免费等", contentList[0].value)
        }
    }

    //导航检索回调
    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        dismissLoading()
        // Only the first returned path is used. A failed code or an empty path list shows an error
        // toast and does not navigate.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result!!.paths.isNotEmpty()) {
            result.let {
                val path = it.paths[0]
                // distance is in metres, so 12345 becomes 12.345 km, and the "##0.0" pattern
                // formats it as "12.3".
                carTypeRequest.mileageCount = DecimalFormat("##0.0").format((path.distance / 1000))
                // duration is in seconds, and integer division truncates to whole minutes, so 1550
                // s gives "25".
                carTypeRequest.timeTotal = "" + (path.duration / 60)
                carTypeRequest.thirdAmount = "" + path.tolls
                // The request travels as an intent extra, so ChooseCarActivity receives all fields
                // gathered on this screen.
                startActivity(Intent(context, ChooseCarActivity::class.java).putExtra("carTypeRequest", carTypeRequest))
            }
        } else {
            CommonToast.showError(context, "未找到可行驶的路线！")
        }
    }

    //地理编码回调
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // In "AC" mode the geocoded airport becomes the start point, and in any other mode it
        // becomes the end point. This matches the two airport pickers. A failed or empty result
        // leaves the coordinates unset, so tvSearch's validation later stops with a toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result!!.geocodeAddressList.isNotEmpty()) {
            if (ServiceCode == "AC") {
                // adCode is written from whichever airport was geocoded last, in either mode.
                carTypeRequest.adCode = result.geocodeAddressList[0].adcode
                LogUtil.e(carTypeRequest)
                carTypeRequest.startLat = "" + result.geocodeAddressList[0].latLonPoint.latitude
                carTypeRequest.startLng = "" + result.geocodeAddressList[0].latLonPoint.longitude
            } else {
                carTypeRequest.adCode = result.geocodeAddressList[0].adcode
                carTypeRequest.endLat = "" + result.geocodeAddressList[0].latLonPoint.latitude
                carTypeRequest.endLng = "" + result.geocodeAddressList[0].latLonPoint.longitude
            }

        }
    }

    /**
     * Only driving routes are requested, so this and the next two route callbacks stay empty.
     */
    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {

    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {

    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {

    }

    /**
     * Reverse geocoding is never requested here, so this callback does nothing.
     */
    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {

    }

    /**
     * Picker request codes for the first panel. The second panel adds 100 (100, 101, 102, 104), so
     * results from both panels stay distinct in onActivityResult.
     */
    var REQUEST_CONTACT = 0
        private set
    val REQUEST_LOCATION_START = 1
    val REQUEST_LOCATION_END = 2
    val REQUEST_PLANE_START = 3
    val REQUEST_PLANE_END = 4
    var tipType = 0
    /**
     * The request being edited. The other two hold the request parked for the inactive mode, so
     * switching tabs keeps each mode's entries.
     */
    var carTypeRequest = CarTypeRequest()
    var jieCarTypeRequest = CarTypeRequest()
    var songCarTypeRequest = CarTypeRequest()
    var contact = AddressBook()

    /**
     * Reused for every route search. tvSearch overwrites both points from the request before
     * startRouteSearch reads them.
     */
    internal var startPoint: LatLonPoint = LatLonPoint(0.0, 0.0)
    internal var endPoint: LatLonPoint = LatLonPoint(0.0, 0.0)

    val Service_Song = "AB"
    val Service_Jie = "AC"

    /**
     * Starts in "AC" mode, matching the defaults set on carTypeRequest in initView.
     */
    var ServiceCode = Service_Jie

    @SuppressLint("MissingPermission")
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Injection must precede attachView, because mPlanePresenter is lateinit.
        fragmentComponent().inject(this)
        mPlanePresenter.attachView(this)

        geocoderSearch = GeocodeSearch(context)
        geocoderSearch.setOnGeocodeSearchListener(this)

        //默认接机
        carTypeRequest.serviceCode = ServiceCode
        carTypeRequest.serviceName = "接机"
        carTypeRequest.serviceType = "SERVICE"

        //单程
        llDanCheng.setOnClickListener {
            // Shows the flight-number row and the first panel (llStatus) and hides the second
            // panel.
            llPlane.visibility = View.VISIBLE
            tvDanCheng.setTextColor(Color.parseColor("#333333"))
            vDanCheng.visibility = View.VISIBLE
            tvFanCheng.setTextColor(Color.parseColor("#666666"))
            vFanCheng.visibility = View.INVISIBLE
            llStatus.visibility = View.VISIBLE
            llStatus2.visibility = View.GONE

            // The requests swap only when the tab changes.
            if (ServiceCode == Service_Song) {
                songCarTypeRequest = carTypeRequest
                carTypeRequest = CarTypeRequest()
                carTypeRequest = jieCarTypeRequest
            }

            LogUtil.e(songCarTypeRequest)

            ServiceCode = Service_Jie

            carTypeRequest.serviceCode = ServiceCode
            carTypeRequest.serviceName = "接机"
            carTypeRequest.serviceType = "SERVICE"

            // Syncs contact from the restored request so ContactActivity preselects the right
            // person for this mode.
            contact.phone = carTypeRequest.phone
            contact.name = carTypeRequest.name

        }

        //往返
        llFanCheng.setOnClickListener {
            // Mirror of the other tab: hides the flight-number row and the first panel and shows
            // llStatus2.
            llPlane.visibility = View.GONE
            tvFanCheng.setTextColor(Color.parseColor("#333333"))
            vFanCheng.visibility = View.VISIBLE
            tvDanCheng.setTextColor(Color.parseColor("#666666"))
            vDanCheng.visibility = View.INVISIBLE
            llStatus.visibility = View.GONE
            llStatus2.visibility = View.VISIBLE


            // Parks the "AC" request in jieCarTypeRequest and restores the "AB" one, but only on
            // an actual mode change.
            if (ServiceCode == Service_Jie) {
                jieCarTypeRequest = carTypeRequest
                carTypeRequest = CarTypeRequest()
                carTypeRequest = songCarTypeRequest
            }
            ServiceCode = Service_Song

            carTypeRequest.serviceCode = ServiceCode
            carTypeRequest.serviceName = "送机"
            carTypeRequest.serviceType = "SERVICE"

            contact.phone = carTypeRequest.phone
            contact.name = carTypeRequest.name
        }
        //用车时间 接、送
        llUseTime.setOnClickListener(PlanePickupTimeClickListener(this))
        llUseTime2.setOnClickListener(PlaneDropOffTimeClickListener(this))
        llContact.setOnClickListener {
            val intent = Intent(context, ContactActivity::class.java)
            // The current contact is passed only when it has a name, so ContactActivity gets no
            // preselection for an empty contact.
            if (!TextUtils.isEmpty(contact.name)) {
                intent.putExtra("contact", contact)
            }
            startActivityForResult(intent, REQUEST_CONTACT)
        }
        llContact2.setOnClickListener {
            val intent = Intent(context, ContactActivity::class.java)
            if (!TextUtils.isEmpty(contact.name)) {
                intent.putExtra("contact", contact)
            }
            startActivityForResult(intent, REQUEST_CONTACT + 100)
        }
        llLocationStart.setOnClickListener {
            // Airport picker with a fixed province and city and mode 1. Its result is geocoded
            // into the start point.
            startActivityForResult(Intent(context, PlaneTrainActivity::class.java).putExtra("Province", "江苏省").putExtra("City", "无锡市").putExtra("mode", 1), REQUEST_PLANE_START)
        }
        llLocationStart2.setOnClickListener {
            // Address picker for the second panel's start. Type 0 here and type 1 for the end
            // pickers.
            startActivityForResult(Intent(context, AddNewAddressActivity::class.java).putExtra("type", 0), REQUEST_LOCATION_START + 100)
        }
        llLocationEnd.setOnClickListener {
            startActivityForResult(Intent(context, AddNewAddressActivity::class.java).putExtra("type", 1), REQUEST_LOCATION_END)
        }
        llLocationEnd2.setOnClickListener {
            startActivityForResult(Intent(context, PlaneTrainActivity::class.java).putExtra("Province", "江苏省").putExtra("City", "无锡市").putExtra("mode", 1), REQUEST_PLANE_END + 100)
        }
        tvSearch.setOnClickListener {
            //验证参数
            if (ServiceCode == Service_Jie) {
                if (TextUtils.isEmpty(tvPlane.text.toString())) {
                    CommonToast.showError(context, "请输入航班号")
                    return@setOnClickListener
                } else {
                    carTypeRequest.airCode = tvPlane.text.toString()
                }
            }
            // Checks run in order and stop at the first missing field, so only one toast shows per
            // tap.
            if (TextUtils.isEmpty(carTypeRequest.userCarTime)) {
                CommonToast.showError(context, "请选择用车时间！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(carTypeRequest.startLat)) {
                CommonToast.showError(context, "请选择出发位置！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(carTypeRequest.endLat)) {
                CommonToast.showError(context, "请选择到达位置！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(carTypeRequest.name)) {
                CommonToast.showError(context, "请选择联系人！")
                return@setOnClickListener
            }

            showLoading()

            //路径搜索
            startPoint.latitude = carTypeRequest.startLat.toDouble()
            startPoint.longitude = carTypeRequest.startLng.toDouble()

            endPoint.latitude = carTypeRequest.endLat.toDouble()
            endPoint.longitude = carTypeRequest.endLng.toDouble()

            // Asynchronous: the loading indicator shown above is dismissed in
            // onDriveRouteSearched.
            startRouteSearch()
        }

        //费用全包一口价
        ll1.setOnClickListener {
            // These three tips use fixed texts from Constant, unlike the presenter-driven dialogs
            // above.
            TipDialog(context).init("费用全包一口价", Constant.PriceDesc)
        }

        //100%接单有保障
        ll2.setOnClickListener {
            TipDialog(context).init("100%接单有保障", Constant.PromiseDesc)
        }

        //航班延误免费等
        ll3.setOnClickListener {
            TipDialog(context).init("航班延误免费等", Constant.AirDesc)
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private fun startRouteSearch() {
        // A new RouteSearch is built for every search, with this fragment as its listener.
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(this)

        val fromAndTo = RouteSearch.FromAndTo(startPoint, endPoint)
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        val query = RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "")
        routeSearch.calculateDriveRouteAsyn(query)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent is ignored, and resultCode is not checked. Each branch writes into the
        // current carTypeRequest, so a result lands in whichever mode is active when it returns.
        if (data != null) {
            if (requestCode == REQUEST_CONTACT) {
                // The cast assumes ContactActivity put an AddressBook under this key. A missing
                // extra would make the cast fail.
                val item = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                tvContact.text = item.name + "(" + item.phone + ")"
                carTypeRequest.name = item.name
                carTypeRequest.phone = item.phone
                this.contact = item
            } else if (requestCode == REQUEST_LOCATION_START) {
                val item = data.getSerializableExtra("INTENT_ADDRESS") as Address
                tvLocationStart.text = item.address

                carTypeRequest.startName = item.address

                carTypeRequest.startAddr = item.addressInfo

                carTypeRequest.startLat = "" + item.lat
                carTypeRequest.startLng = "" + item.lng
            } else if (requestCode == REQUEST_LOCATION_END) {
                val item = data.getSerializableExtra("INTENT_ADDRESS") as Address
                tvLocationEnd.text = item.address

                carTypeRequest.endName = item.address

                carTypeRequest.endAddr = item.addressInfo

                carTypeRequest.endLat = "" + item.lat
                carTypeRequest.endLng = "" + item.lng
            } else if (requestCode == REQUEST_PLANE_START) {
                // Only the name is shown right away. Coordinates and adCode are filled later by
                // onGeocodeSearched, using the full province-city-name string as the query and the
                // city as its scope.
                val item = data.getSerializableExtra("info") as TrainAndPlane
                tvLocationStart.text = item.name
                LogUtil.e(item.province + item.city + item.name)
                //地理编码
                val query = GeocodeQuery(item.province + item.city + item.name, item.city)
                geocoderSearch.getFromLocationNameAsyn(query)

                // startAddr is plain concatenation; for example, province P, city C and name N
                // give "PCN".
                carTypeRequest.startAddr = item.province + item.city + item.name
                carTypeRequest.startName = item.name
            } else if (requestCode == REQUEST_CONTACT + 100) {
                val item = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                tvContact2.text = item.name + "(" + item.phone + ")"
                carTypeRequest.name = item.name
                carTypeRequest.phone = item.phone
                this.contact = item
            } else if (requestCode == REQUEST_LOCATION_START + 100) {
                val item = data.getSerializableExtra("INTENT_ADDRESS") as Address
                tvLocationStart2.text = item.address

                carTypeRequest.startName = item.address

                carTypeRequest.startAddr = item.addressInfo

                carTypeRequest.startLat = "" + item.lat
                carTypeRequest.startLng = "" + item.lng
            } else if (requestCode == REQUEST_LOCATION_END + 100) {
                val item = data.getSerializableExtra("INTENT_ADDRESS") as Address
                tvLocationEnd2.text = item.address

                carTypeRequest.endName = item.address

                carTypeRequest.endAddr = item.addressInfo

                carTypeRequest.endLat = "" + item.lat
                carTypeRequest.endLng = "" + item.lng
            } else if (requestCode == REQUEST_PLANE_END + 100) {
                // Airport result for the second panel's end point. Because the mode is then not
                // "AC", onGeocodeSearched writes the end coordinates.
                val item = data.getSerializableExtra("info") as TrainAndPlane
                tvLocationEnd2.text = item.name
                LogUtil.e(item.province + item.city + item.name)
                //地理编码
                val query = GeocodeQuery(item.province + item.city + item.name, item.city)
                geocoderSearch.getFromLocationNameAsyn(query)

                carTypeRequest.endAddr = item.province + item.city + item.name
                carTypeRequest.endName = item.name
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after super so the presenter stops calling back into a destroyed view.
        mPlanePresenter.detachView()
    }

}
