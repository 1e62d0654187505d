/*
 * Collects a train station transfer booking in one of two tabs and hands it to the car-choice
 * screen. Each tab edits its own CarTypeRequest. carTypeRequest is the one being edited, and the
 * tab click handlers swap it with jieCarTypeRequest or songCarTypeRequest. Picker activities
 * report back through onActivityResult, which copies names and coordinates into carTypeRequest. A
 * picked station is geocoded first, so its coordinates arrive later in onGeocodeSearched. The
 * search button checks the request, fills startPoint and endPoint, and starts an async drive route
 * search; its callback adds mileage, time and tolls, then opens ChooseCarActivity.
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
import com.selvolix.afu.passenger.ui.main.contract.TrainContract
import com.selvolix.afu.passenger.ui.main.presenter.TrainPresenter
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.LogUtil
import com.selvolix.afu.passenger.views.TipDialog
import kotlinx.android.synthetic.main.fragment_car_train.*
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Serves as the view for TrainPresenter and as the listener for both geocode and route searches,
 * so the results of all three arrive on this fragment.
 */
class TrainFragment : BaseFragment(), TrainContract.View,
    GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    @Inject
    lateinit var mTrainPresenter: TrainPresenter

    /**
     * Created in initView; onActivityResult uses it for station picks, so it must exist before any
     * picker result comes back.
     */
    lateinit var geocoderSearch: GeocodeSearch

    /**
     * Request codes. The second tab's pickers use these plus 100, so onActivityResult can tell
     * which tab's text views to update. For example, the contact rows use 0 and 100, and the
     * second tab's station uses REQUEST_TRAIN_END + 100 = 104.
     */
    var REQUEST_CONTACT = 0
        private set
    val REQUEST_LOCATION_START: Int = 1
    val REQUEST_LOCATION_END: Int = 2
    val REQUEST_TRAIN_START: Int = 3
    val REQUEST_TRAIN_END: Int = 4
    /**
     * ServiceCode holds the active tab's code and starts as Service_Jie, matching the first tab
     * that initView sets up; onGeocodeSearched also reads it to pick start or end fields.
     */
    val Service_Song = "AD"
    val Service_Jie = "AE"
    var ServiceCode = Service_Jie
    /**
     * Reused for every search: the search button overwrites their coordinates from the active
     * request just before startRouteSearch.
     */
    internal var startPoint = LatLonPoint(0.0, 0.0)
    internal var endPoint = LatLonPoint(0.0, 0.0)

    /**
     * Passed to ContactActivity; the tab handlers reset its phone and name from the newly active
     * request.
     */
    var contact = AddressBook()
    /**
     * This is the object sent to ChooseCarActivity. jieCarTypeRequest and songCarTypeRequest hold
     * the other tab's request while this tab is shown.
     */
    var carTypeRequest = CarTypeRequest()
    var jieCarTypeRequest = CarTypeRequest()
    var songCarTypeRequest = CarTypeRequest()

    /**
     * Result of startRouteSearch; only the first path is used. Distance in metres becomes
     * kilometres with one decimal, e.g. 12600 gives "12.6". Duration in seconds is
     * integer-divided, so 1830 gives "30". Loading is dismissed on either outcome.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        dismissLoading()
        // The !! is reached only when rCode is success, because && stops before it otherwise.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result!!.paths.isNotEmpty()) {
            val path = result.paths[0]
            carTypeRequest.mileageCount = DecimalFormat("##0.0").format(path.distance / 1000)
            carTypeRequest.timeTotal = "" + path.duration / 60
            carTypeRequest.thirdAmount = "" + path.tolls
            startActivity(
                Intent(
                    context,
                    ChooseCarActivity::class.java
                ).putExtra("carTypeRequest", carTypeRequest)
            )
        } else {
            CommonToast.showError(context, "未找到可行驶的路线！")
        }
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
        TODO("not implemented")
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
        TODO("not implemented")
    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
        TODO("not implemented")
    }

    /**
     * Answers a station geocode started in onActivityResult. The active tab decides which end it
     * fills: with Service_Jie the station is the start, otherwise the end. Only the first match is
     * used. On failure or no match nothing is set, so the search button later reports the missing
     * location.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result!!.geocodeAddressList.isNotEmpty()) {
            if (ServiceCode == Service_Jie) {
                carTypeRequest.adCode = result.geocodeAddressList[0].adcode
                carTypeRequest.startLat = "" + result.geocodeAddressList[0].latLonPoint.latitude
                carTypeRequest.startLng = "" + result.geocodeAddressList[0].latLonPoint.longitude
            } else {
                carTypeRequest.adCode = result.geocodeAddressList[0].adcode
                carTypeRequest.endLat = "" + result.geocodeAddressList[0].latLonPoint.latitude
                carTypeRequest.endLng = "" + result.geocodeAddressList[0].latLonPoint.longitude
            }
        }
    }

    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {

    }

    /**
     * Presenter callback: shows the value of the first content entry in a TipDialog under a fixed
     * title; get100Success below works the same way.
     */
    override fun getPlaneSuccess(contentList: List<ContentInfoResponse>) {
        dismissLoading()
        TipDialog(context).init("费用全包一口价", contentList[0].value)
    }

    override fun get100Success(contentList: List<ContentInfoResponse>) {
        dismissLoading()
        TipDialog(context).init("100%接单有保障", contentList[0].value)
    }

    @SuppressLint("MissingPermission")
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        fragmentComponent().inject(this)
        mTrainPresenter.attachView(this)

        geocoderSearch = GeocodeSearch(context)
        geocoderSearch.setOnGeocodeSearchListener(this)

        // Seeds the initial request with the same three values the first tab handler sets, so it
        // is complete before any tab is tapped.
        carTypeRequest.serviceCode = ServiceCode
        carTypeRequest.serviceName = "接站"
        carTypeRequest.serviceType = "SERVICE"

        // First tab: highlights its label and underline, shows llStatus and hides llStatus2.
        llDanCheng.setOnClickListener {
            tvDanCheng.setTextColor(Color.parseColor("#333333"))
            vDanCheng.visibility = View.VISIBLE
            tvFanCheng.setTextColor(Color.parseColor("#666666"))
            vFanCheng.visibility = View.INVISIBLE

            llStatus.visibility = View.VISIBLE
            llStatus2.visibility = View.GONE

            // The requests swap only when the tab changes.
            if (ServiceCode == Service_Song) {
                // The current request is stashed as the second tab's, and the first tab's saved
                // one becomes current, so each tab keeps its own entries across switches.
                songCarTypeRequest = carTypeRequest
                carTypeRequest = CarTypeRequest()
                carTypeRequest = jieCarTypeRequest
            }
            ServiceCode = Service_Jie
            carTypeRequest.serviceCode = ServiceCode
            carTypeRequest.serviceName = "接站"
            carTypeRequest.serviceType = "SERVICE"

            // contact is rebuilt from the newly active request so ContactActivity opens with that
            // tab's contact.
            contact.phone = carTypeRequest.phone
            contact.name = carTypeRequest.name
        }

        // Mirror of the first tab handler: shows llStatus2 and swaps to songCarTypeRequest under
        // Service_Song.
        llFanCheng.setOnClickListener {
            tvFanCheng.setTextColor(Color.parseColor("#333333"))
            vFanCheng.visibility = View.VISIBLE
            tvDanCheng.setTextColor(Color.parseColor("#666666"))
            vDanCheng.visibility = View.INVISIBLE

            llStatus.visibility = View.GONE
            llStatus2.visibility = View.VISIBLE

            if (ServiceCode == Service_Jie) {
                jieCarTypeRequest = carTypeRequest
                carTypeRequest = CarTypeRequest()
                carTypeRequest = songCarTypeRequest
            }
            ServiceCode = Service_Song
            carTypeRequest.serviceCode = ServiceCode
            carTypeRequest.serviceName = "送站"
            carTypeRequest.serviceType = "SERVICE"

            contact.phone = carTypeRequest.phone
            contact.name = carTypeRequest.name
        }

        llUseTime.setOnClickListener(TrainPickupTimeClickListener(this))
        llUseTime2.setOnClickListener(TrainDropOffTimeClickListener(this))
        // Both contact rows open the same screen with the shared contact. Only the request code, 0
        // or 100, tells onActivityResult which tab's label to update.
        llContact.setOnClickListener {
            startActivityForResult(
                Intent(context, ContactActivity::class.java).putExtra(
                    "contact",
                    contact
                ), REQUEST_CONTACT
            )
        }
        llContact2.setOnClickListener {
            startActivityForResult(
                Intent(context, ContactActivity::class.java).putExtra(
                    "contact",
                    contact
                ), REQUEST_CONTACT + 100
            )
        }
        // In the first tab the start is a station from PlaneTrainActivity, with coordinates that
        // arrive only after geocoding, and the end is a free address. The second tab reverses
        // this.
        llLocationStart.setOnClickListener {
            startActivityForResult(
                Intent(
                    context,
                    PlaneTrainActivity::class.java
                ).putExtra("Province", "江苏省")
                    .putExtra("City", "无锡市").putExtra("mode", 0),
                REQUEST_TRAIN_START
            )
        }
        llLocationStart2.setOnClickListener {
            startActivityForResult(
                Intent(context, AddNewAddressActivity::class.java).putExtra("type", 0),
                REQUEST_LOCATION_START + 100
            )
        }
        llLocationEnd.setOnClickListener {
            startActivityForResult(
                Intent(context, AddNewAddressActivity::class.java).putExtra("type", 1),
                REQUEST_LOCATION_END
            )
        }
        llLocationEnd2.setOnClickListener {
            startActivityForResult(
                Intent(
                    context,
                    PlaneTrainActivity::class.java
                ).putExtra("Province", "江苏省")
                    .putExtra("City", "无锡市").putExtra("mode", 0),
                REQUEST_TRAIN_END + 100
            )
        }
        // Checks time, start, end and contact in that order and toasts the first gap. Only the
        // latitudes are checked, but every path here that sets a latitude also sets its longitude.
        tvSearch.setOnClickListener {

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

            // Loading stays up until onDriveRouteSearched dismisses it.
            showLoading()

            startPoint.latitude = carTypeRequest.startLat.toDouble()
            startPoint.longitude = carTypeRequest.startLng.toDouble()
            endPoint.latitude = carTypeRequest.endLat.toDouble()
            endPoint.longitude = carTypeRequest.endLng.toDouble()

            startRouteSearch()
        }
        ll1.setOnClickListener {
            TipDialog(context).init("费用全包一口价", Constant.PriceDesc)
        }
        ll2.setOnClickListener {
            TipDialog(context).init("100%接单有保障", Constant.PromiseDesc)
        }
    }

    /**
     * Builds a fresh RouteSearch on each call, reporting to this fragment, and asks for a drive
     * route from startPoint to endPoint. calculateDriveRouteAsyn returns at once, and the result
     * comes in onDriveRouteSearched.
     */
    private fun startRouteSearch() {

        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(this)
        val fromAndTo = RouteSearch.FromAndTo(startPoint, endPoint)
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

        val query =
            RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "")
        routeSearch.calculateDriveRouteAsyn(query)

    }

    override fun getLayout(): Int {
        return R.layout.fragment_car_train
    }

    /**
     * Sends each picker result, by request code, to the current request and the matching tab's
     * label; results with no data are ignored. Each branch writes into whichever request is
     * current when the result arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                // Updates both the request and contact, so reopening ContactActivity passes this
                // choice.
                REQUEST_CONTACT -> {
                    val book = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                    this.tvContact.text = "${book.name}(${book.phone})"
                    carTypeRequest.name = book.name
                    carTypeRequest.phone = book.phone
                    contact = book
                }
                REQUEST_LOCATION_START -> {
                    val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                    this.tvLocationStart.text = address.address
                    carTypeRequest.startName = address.address
                    carTypeRequest.startAddr = address.addressInfo
                    carTypeRequest.startLat = "" + address.lat
                    carTypeRequest.startLng = "" + address.lng
                }
                REQUEST_LOCATION_END -> {
                    val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                    this.tvLocationEnd.text = address.address
                    carTypeRequest.endName = address.address
                    carTypeRequest.endAddr = address.addressInfo
                    carTypeRequest.endLat = "" + address.lat
                    carTypeRequest.endLng = "" + address.lng
                }
                // A station pick sets only the label and names here. Geocoding the province, city
                // and name string within station.city fills the coordinates later.
                // onGeocodeSearched writes them to the start fields only while ServiceCode is
                // Service_Jie.
                REQUEST_TRAIN_START -> {
                    val station = data.getSerializableExtra("info") as TrainAndPlane
                    this.tvLocationStart.text = station.name
                    LogUtil.e("${station.province}${station.city}${station.name}")
                    val query = GeocodeQuery(
                        station.province + station.city + station.name,
                        station.city
                    )
                    geocoderSearch.getFromLocationNameAsyn(query)

                    carTypeRequest.startAddr = station.province + station.city + station.name
                    carTypeRequest.startName = station.name
                }
                REQUEST_CONTACT + 100 -> {
                    val book = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                    this.tvContact2.text = "${book.name}(${book.phone})"
                    carTypeRequest.name = book.name
                    carTypeRequest.phone = book.phone
                    contact = book
                }
                REQUEST_LOCATION_START + 100 -> {
                    val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                    this.tvLocationStart2.text = address.address
                    carTypeRequest.startName = address.address
                    carTypeRequest.startAddr = address.addressInfo
                    carTypeRequest.startLat = "" + address.lat
                    carTypeRequest.startLng = "" + address.lng
                }
                REQUEST_LOCATION_END + 100 -> {
                    val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                    this.tvLocationEnd2.text = address.address
                    carTypeRequest.endName = address.address
                    carTypeRequest.endAddr = address.addressInfo
                    carTypeRequest.endLat = "" + address.lat
                    carTypeRequest.endLng = "" + address.lng
                }
                // Same as the start station, but for the end fields, which onGeocodeSearched fills
                // while ServiceCode is Service_Song.
                REQUEST_TRAIN_END + 100 -> {
                    val station = data.getSerializableExtra("info") as TrainAndPlane
                    this.tvLocationEnd2.text = station.name
                    carTypeRequest.endAddr = station.province + station.city + station.name
                    carTypeRequest.endName = station.name

                    val query = GeocodeQuery(
                        station.province + station.city + station.name,
                        station.city
                    )
                    geocoderSearch.getFromLocationNameAsyn(query)
                }
            }
        }
    }

}
