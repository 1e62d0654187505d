/*
 * Builds a car-booking request from a map screen, collecting pickup, destination, contact and trip
 * figures into one shared `carTypeRequest`. The map's location layer drives `activate`, which
 * starts a single high-accuracy fix; `onLocationChanged` shows it, posts the city on RxBus and
 * stops location. Every time the camera settles, the screen centre is reverse-geocoded in
 * `onRegeocodeSearched`, which fills the start fields and `startPoint`. Picking a destination
 * fills the end fields and `endPoint` and starts a drive route search. `onDriveRouteSearched`
 * shows time, distance and a road summary, stores mileage, time and tolls, and reveals the search
 * button that opens `ChooseCarActivity`.
 */
package com.selvolix.afu.passenger.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.hwangjr.rxbus.RxBus
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Address
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity
import com.selvolix.afu.passenger.ui.base.BaseFragment
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity
import com.selvolix.afu.passenger.ui.main.ContactActivity
import com.selvolix.afu.passenger.utils.AMapUtil
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.LogUtil

import java.text.DecimalFormat

/**
 * The fragment implements the location, camera, geocode and route listener interfaces itself, so
 * every asynchronous map result comes back into this class and can update the shared request.
 */
@SuppressLint("ValidFragment")
class CarOrderFragment : BaseFragment(), LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Request codes 0, 1 and 2 tell `onActivityResult` which picker returned, so they must stay
     * distinct.
     */
    val REQUEST_CONTACT = 0x00
    lateinit var mapView: MapView
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    var aMap: AMap? = null
    lateinit var geocoderSearch: GeocodeSearch

    val REQUEST_LOCATION_START = 0x01
    val REQUEST_LOCATION_END = 0x02
    /**
     * Holds the region code from the latest reverse-geocode result; it is copied into the
     * request's area ID each time.
     */
    var AdCode = ""//地址代码
    override fun getLayout(): Int = R.layout.fragment_car_order


    /**
     * Alpha 180 of 255 gives a mostly opaque accuracy-circle border, while alpha 10 leaves the
     * fill nearly transparent.
     */
    private val STROKE_COLOR = Color.argb(180, 3, 145, 255)
    private val FILL_COLOR = Color.argb(10, 0, 0, 180)
    /**
     * Filled in piece by piece by the pickers and the geocode and route callbacks, then passed
     * whole to `ChooseCarActivity`.
     */
    var carTypeRequest = CarTypeRequest()
    /**
     * Starts empty, and an empty name keeps it from being sent to `ContactActivity`, so the
     * contact picker opens without a preselection the first time.
     */
    var contact = AddressBook()

    /**
     * `mapView.onCreate` must run before `init`, because `init` takes the map object from the
     * view.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        mapView = view!!.findViewById(R.id.aMap) as MapView
        mapView.onCreate(savedInstanceState)
        init()

        requireView().findViewById<LinearLayout>(R.id.llUseTime).setOnClickListener(CarOrderUseTimeClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.llContact).setOnClickListener {
            val intent = Intent(context, ContactActivity::class.java)
            if (!TextUtils.isEmpty(contact.name)) {
                intent.putExtra("contact", contact)
            }
            startActivityForResult(intent, REQUEST_CONTACT)
        }

        // The `type` extra is 0 for the pickup and 1 for the destination, and each picker reports
        // back under its own request code.
        requireView().findViewById<LinearLayout>(R.id.llLocationStart)
                .setOnClickListener {
                    startActivityForResult(Intent(context, AddNewAddressActivity::class.java).putExtra("type", 0), REQUEST_LOCATION_START)
                }
        requireView().findViewById<LinearLayout>(R.id.llLocationEnd)
                .setOnClickListener {
                    startActivityForResult(Intent(context, AddNewAddressActivity::class.java).putExtra("type", 1), REQUEST_LOCATION_END)
                }

        requireView().findViewById<TextView>(R.id.tvSearch)
                .setOnClickListener {
                    // Only the use time and the contact name are checked here; the button itself
                    // stays hidden until a route has been found.
                    if (TextUtils.isEmpty(carTypeRequest.getUserCarTime())) {
                        CommonToast.showError(context, "请选择用车时间！")
                        return@setOnClickListener
                    }

                    if (TextUtils.isEmpty(carTypeRequest.getName())) {
                        CommonToast.showError(context, "请选择联系人！")
                        return@setOnClickListener
                    }
                    startActivity(Intent(context, ChooseCarActivity::class.java).putExtra("carTypeRequest", carTypeRequest))
                }

    }

    /**
     * `resultCode` is not consulted; any return that carries a data Intent is handled, and a
     * return without data changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == REQUEST_CONTACT) {
                // The non-null cast throws if the result lacks `ADDRESS_BOOK`, so
                // `ContactActivity` must always return it with data.
                contact = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                requireView().findViewById<TextView>(R.id.tvContact).text = "${contact.getName()}(${contact.getPhone()})"
                carTypeRequest.setName(contact.getName())
                carTypeRequest.setPhone(contact.getPhone())
            } else if (requestCode == REQUEST_LOCATION_START) {
                val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                requireView().findViewById<TextView>(R.id.tvLocationStart).setText(address.address)

                // Only the point and the label are set here; moving the camera fires
                // `onCameraChangeFinish`, whose reverse-geocode then writes the start fields of
                // the request.
                startPoint = LatLonPoint(address.lat, address.lng)

                aMap!!.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                LatLng(address.lat, address.lng), 17f))
            } else if (requestCode == REQUEST_LOCATION_END) {
                val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                requireView().findViewById<TextView>(R.id.tvLocationEnd).text = address.address

                // Choosing a destination also fixes the service name, type, code and HID, so a
                // request only gets these once an end point exists.
                carTypeRequest.setServiceName("约车")
                carTypeRequest.setServiceType("SERVICE")
                carTypeRequest.setServiceCode("AA")
                carTypeRequest.setHID(AfuServiceFactory.HID)
                carTypeRequest.setEndName(address.address)
                carTypeRequest.setEndAddr(address.addressInfo)
                // Coordinates are stored as strings; `onRegeocodeSearched` later treats a
                // non-empty `EndLat` as the sign that a destination is set.
                carTypeRequest.setEndLat("${address.lat}")
                carTypeRequest.setEndLng("${address.lng}")

                // The route search uses whatever `startPoint` holds at this moment, which is (0.0,
                // 0.0) if no start has been set yet.
                endPoint = LatLonPoint(address.lat, address.lng)

                startRouteSearch()
            }
        }
    }

    /**
     * A new `RouteSearch` is created on every call, and its result arrives asynchronously in
     * `onDriveRouteSearched`.
     */
    private fun startRouteSearch() {
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(this)
        // Drive mode 0 is used with no waypoints, no avoid areas and an empty avoid-road string.
        val query = RouteSearch.DriveRouteQuery(RouteSearch.FromAndTo(startPoint, endPoint), 0, null, null, "")// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query)// 异步路径规划驾车模式查询
    }

    /**
     * The null check makes `setUpMap` run only once per fragment instance, even if `initView` runs
     * again.
     */
    private fun init() {
        if (aMap == null) {
            aMap = mapView.map
            setUpMap()
        }
    }


    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {
        // Registering this fragment as the location source makes the map call `activate` and
        // `deactivate` when its location layer turns on or off.
        aMap!!.setLocationSource(this)// 设置定位监听
        aMap!!.uiSettings.isMyLocationButtonEnabled = true// 设置默认定位按钮是否显示
        aMap!!.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        val uiSettings = aMap!!.uiSettings
        uiSettings.setZoomControlsEnabled(false)
        // The camera listener set here makes every finished pan or zoom, including the one
        // animated just below, trigger a reverse-geocode.
        aMap!!.setOnCameraChangeListener(this)

        aMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f));

        // `getAddress` relies on this lateinit field, so camera callbacks must not arrive before
        // `setUpMap` has run.
        geocoderSearch = GeocodeSearch(context)
        geocoderSearch.setOnGeocodeSearchListener(this)

        setupLocationStyle()
    }

    /**
     * 设置自定义定位蓝点
     */
    private fun setupLocationStyle() {
        // 自定义系统定位蓝点
        val myLocationStyle = MyLocationStyle()
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR)
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5f)
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR)

        myLocationStyle.myLocationType(6)
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap!!.setMyLocationStyle(myLocationStyle)
    }

    /**
     * `deactivate` in `onPause` sets the client to null, so this restart only happens if
     * `activate` has created a new client since then.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        if (null != mlocationClient) {
            mlocationClient!!.startLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
        deactivate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * The map view and any remaining location client are released together.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        if (null != mlocationClient) {
            mlocationClient!!.onDestroy()
        }
    }

    /**
     * 定位结果回调函数
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Nothing happens until the map has registered a listener through `activate`; error code 0
        // means success.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {

                LogUtil.e(amapLocation)

                // Other RxBus subscribers receive the city under the tag "current".
                RxBus.get().post("current",amapLocation.city)

                mListener!!.onLocationChanged(amapLocation)// 显示系统小蓝点
                // Stopping right after the first good fix keeps the map camera from being pulled
                // back to the device position afterwards.
                deactivate()
            } else {
                // On failure, location is restarted, so it keeps retrying until a fix succeeds or
                // `deactivate` runs.
                if (null != mlocationClient) {
                    mlocationClient!!.startLocation()
                }
                val errText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                LogUtil.e(errText)
            }
        }
    }

    /**
     * 激活定位
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        // The listener is always replaced, but a client is built only if none exists, so repeated
        // activation does not start a second client.
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(context)
            mLocationOption = AMapLocationClientOption()
            // 单次定位
            mLocationOption!!.isOnceLocation = true
            // With once-location and latest-fix set, each start returns a single recent fix, which
            // `onLocationChanged` then turns into a stop.
            mLocationOption!!.isOnceLocationLatest = true
            // 设置定位监听
            mlocationClient!!.setLocationListener(this)
            // 设置为高精度定位模式
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // 设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
            mlocationClient!!.startLocation()
        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
        // The client is destroyed as well as stopped, and set to null, so the next `activate`
        // builds a fresh one.
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient!!.onDestroy()
        }
        mlocationClient = null
    }

    override fun onCameraChangeFinish(p0: CameraPosition?) {
        getAddress(getMapCenterPoint())
    }

    override fun onCameraChange(p0: CameraPosition?) {
    }

    /**
     * Subtracting left from right and top from bottom gives the view's own size, so the point is
     * in view coordinates; for example, a 1080×1600 view gives (540, 800), which is then projected
     * to a LatLng.
     */
    fun getMapCenterPoint(): LatLng {
        val left = mapView.getLeft()
        val top = mapView.getTop()
        val right = mapView.getRight()
        val bottom = mapView.getBottom()
        val x: Float = (right - left) / 2f
        val y: Float = (bottom - top) / 2f
        val centerLatLng = aMap!!.getProjection()
                .fromScreenLocation(Point(x.toInt(), y.toInt()))
        return centerLatLng
    }


    fun getAddress(latLonPoint: LatLng) {
        // The search uses a 500 m radius around the point and the AMap coordinate system.
        val query = RegeocodeQuery(AMapUtil.convertToLatLonPoint(latLonPoint), 500f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query)// 设置异步解析接口

    }


    /**
     * Results are used only on success with a formatted address; otherwise the start fields keep
     * their earlier values.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.regeocodeAddress != null
                    && result.regeocodeAddress.formatAddress != null) {
                val address = result.regeocodeAddress.formatAddress
                AdCode = result.regeocodeAddress!!.adCode
                carTypeRequest.setAreaID(AdCode)
                // Taking the point from the query, not from the address, keeps `startPoint`
                // exactly at the map centre that was looked up.
                startPoint = result.regeocodeQuery.point
                requireView().findViewById<TextView>(R.id.tvLocationStart).text = address
                carTypeRequest.setStartName(result.regeocodeAddress!!.formatAddress)
                carTypeRequest.setStartAddr(result.regeocodeAddress!!.formatAddress)
                carTypeRequest.setStartLat("${startPoint.latitude}")
                carTypeRequest.setStartLng("${startPoint.longitude}")


                // The route is recalculated only once a destination exists, so moving the pickup
                // after choosing an end updates the trip figures.
                if(!TextUtils.isEmpty(carTypeRequest.getEndLat())){
                    startRouteSearch()
                }
            }
        }
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
    }

    /**
     * 驾车规划路线返回结果回调
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        // The not-null assertion assumes a success code always comes with a result, and only the
        // first of the returned paths is used.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result!!.paths.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llInfo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSearch).visibility = View.VISIBLE
            val dp = result.paths[0]

            val tvPrice = requireView().findViewById<TextView>(R.id.tvPrice)
            // Duration uses integer division, and distance in metres is divided by 1000f; 754 s
            // and 8420 m show as 12 minutes and 8.42 km.
            val format = String.format("约<strong><font color=\"#fcd88c\">%s</font></strong> 分钟    <strong><font color=\"#fcd88c\">%s</font></strong> 公里",
                    (dp.duration / 60), dp.distance / 1000f
            )
            tvPrice.text = Html.fromHtml(format)
            val df = DecimalFormat("##0.0")

            // With the pattern `##0.0`, 8.42 is stored as "8.4", so the stored mileage can differ
            // from the displayed distance.
            val mileage = df.format(dp.distance / 1000f)
            carTypeRequest.setMileageCount(mileage)
            carTypeRequest.setTimeTotal("${(dp.duration / 60)}")
            carTypeRequest.setThirdAmount("${dp.tolls}")

            val e = dp.steps.iterator()
            while (e.hasNext()) {
                LogUtil.e(e.next().road)
            }

            // With more than five steps the summary is: first named road among steps 0–2 (step 2
            // is used even if it is empty), then the middle step, then the last named road found
            // from size-2 down to size-5; for example, 8 steps give step 4 as the middle and check
            // steps 6, 5, 4 and 3.
            var s ="途径："
            if (dp.steps.size > 5) {
                val size = dp.steps.size
                // 起点附近第一条有名称的道路
                val head = if (!TextUtils.isEmpty(dp.steps[0].road)) {
                    s + dp.steps[0].road + "＞"
                } else if (!TextUtils.isEmpty(dp.steps[1].road)) {
                    s + dp.steps[1].road + "＞"
                } else {
                    s + dp.steps[2].road + "＞"
                }
                s = head + dp.steps[size / 2].road + "＞"
                // 终点附近最后一条有名称的道路
                if (!TextUtils.isEmpty(dp.steps[size - 2].road)) {
                    s += dp.steps[size - 2].road
                } else if (!TextUtils.isEmpty(dp.steps[size - 3].road)) {
                    s += dp.steps[size - 3].road
                } else if (!TextUtils.isEmpty(dp.steps[size - 4].road)) {
                    s += dp.steps[size - 4].road
                } else if (!TextUtils.isEmpty(dp.steps[size - 5].road)) {
                    s += dp.steps[size - 5].road
                }
            } else {
                // With five or fewer steps, every road is joined with "＞", including empty names,
                // and no separator follows the last one.
                for (index in 0 until dp.steps.size) {
                    s = if (index == dp.steps.size - 1) s + dp.steps[index].road else s + dp.steps[index].road + "＞"
                }
            }
            requireView().findViewById<TextView>(R.id.tvLine).text = s
        }
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
    }

    /**
     * Both points default to (0.0, 0.0) until the pickers or the reverse-geocode set them.
     */
    private var startPoint = LatLonPoint(0.0, 0.0)
    private var endPoint = LatLonPoint(0.0, 0.0)

}
