/*
 * Collects a booking's departure time, start location and contact person, then asks the injected
 * presenter to create the booking. Picked values arrive through time-picker callbacks and activity
 * results, and each is stored twice: in loose string fields that feed the presenter call, and in
 * carTypeRequest, which is forwarded to the order details screen. The presenter must be injected
 * and attached in initView before any click can reach it, and it is detached in onDestroy. On
 * success the presenter calls back createSuccess, which opens the details screen.
 */
package com.selvolix.afu.passenger.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Address
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CreateSuccessResponse
import com.selvolix.afu.passenger.ui.address.AddNewAddressActivity
import com.selvolix.afu.passenger.ui.base.BaseFragment
import com.selvolix.afu.passenger.ui.main.ContactActivity
import com.selvolix.afu.passenger.ui.main.contract.CarLineContract
import com.selvolix.afu.passenger.ui.main.presenter.CarLinePresenter
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.LogUtil
import com.selvolix.afu.passenger.utils.TimeViewUtils
import javax.inject.Inject

class CarLineFragment : BaseFragment(), CarLineContract.View{

    /**
     * Request code 0 routes contact picks in onActivityResult; it only differs from
     * REQUEST_LOCATION's 1 by value, so the two must stay distinct.
     */
    var REQUEST_CONTACT = 0
        private set
    val REQUEST_LOCATION = 1

    /**
     * An empty string here and in the fields below means "not chosen yet"; the appointment click
     * checks this with TextUtils.isEmpty.
     */
    var DepartureTime = ""
    var OrdererPhone = ""
    var OrdererName = ""
    var StartName = ""
    var StartAddr = ""
    var StartLng = ""
    var StartLat = ""

    /**
     * Mirrors the picked values and is passed whole to OrderDetailsActivity after a successful
     * booking.
     */
    var carTypeRequest = CarTypeRequest()

    var adCode  = ""

    @Inject
    lateinit var mCarLinePresenter : CarLinePresenter

    override fun getLayout(): Int {
        return R.layout.fragment_car_line
    }

    /**
     * The last contact returned, sent back to ContactActivity under the "contact" extra each time
     * it is opened.
     */
    var contact : AddressBook = AddressBook()

    override fun createSuccess(createSuccessResponse: CreateSuccessResponse) {
        CommonToast.showSuccess(context,"预定成功！")

        // adCode and carTypeRequest reflect the latest picks, so the details screen sees the same
        // location the booking was made with.
        startActivity(Intent(context,OrderDetailsActivity::class.java).putExtra("adCode",adCode).putExtra("carTypeRequest",carTypeRequest))
    }

    override fun onDestroy() {
        super.onDestroy()
        mCarLinePresenter.detachView()
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Injection must come first: attachView on the lateinit presenter would throw if it had
        // not been set.
        fragmentComponent().inject(this)
        mCarLinePresenter.attachView(this)
        requireView().findViewById<LinearLayout>(R.id.llUseTime).setOnClickListener {
            TimeViewUtils.initTimePicker(context, 0,
                    TimeViewUtils.onTimeSelectListener { s ->
                        requireView().findViewById<TextView>(R.id.tvUseTime).text = s
                        // Concatenating with "" turns the picker's value into a String.
                        DepartureTime = "" + s
                        carTypeRequest.userCarTime = s
                    })
        }
        requireView().findViewById<LinearLayout>(R.id.llContact).setOnClickListener {
            startActivityForResult(Intent(context,ContactActivity::class.java).putExtra("contact",contact),REQUEST_CONTACT)
        }
        requireView().findViewById<LinearLayout>(R.id.llLocationStart).setOnClickListener {
            startActivityForResult(Intent(context,AddNewAddressActivity::class.java).putExtra("type",0),REQUEST_LOCATION)
        }

        requireView().findViewById<TextView>(R.id.tvAppointment).setOnClickListener {
            // Checks run in order (time, start, contact) and stop at the first missing one, so
            // only one error toast shows per tap. Phone, address and coordinates are not checked.
            if (TextUtils.isEmpty(DepartureTime)) {
                CommonToast.showError(context, "请选择用车时间！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(StartName)) {
                CommonToast.showError(context, "请选择出发位置！")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(OrdererName)) {
                CommonToast.showError(context, "请选择联系人！")
                return@setOnClickListener
            }
            mCarLinePresenter.create(requireContext(), OrdererName,
                    OrdererPhone, StartName,
                    StartAddr, StartLng,
                    StartLat, DepartureTime)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null Intent, such as when the picker screen is left without returning data, leaves
        // every field unchanged.
        if (data != null){
            if (requestCode == REQUEST_CONTACT) {
                val book = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
                requireView().findViewById<TextView>(R.id.tvContact).text = "${book.name}(${book.phone})"
                OrdererName = book.name
                OrdererPhone = book.phone
                carTypeRequest.name = book.name
                carTypeRequest.phone = book.phone
                contact = book
            } else if (requestCode == REQUEST_LOCATION) {
                val address = data.getSerializableExtra("INTENT_ADDRESS") as Address
                LogUtil.e(address)
                requireView().findViewById<TextView>(R.id.tvLocationStart).text = address.address
                StartName = address.address
                StartAddr = address.addressInfo
                // Coordinates are kept as strings; for example, a lat of 31.2 becomes "31.2".
                StartLat = "" + address.lat
                StartLng = "" + address.lng
                adCode = address.adcode
                carTypeRequest.adCode = address.adcode
                carTypeRequest.startLng = "" + address.lng
                carTypeRequest.startLat = "" + address.lat
                carTypeRequest.startName = address.address
                carTypeRequest.startAddr = address.addressInfo
                // The service name is set only when a start location is picked, not on contact or
                // time picks.
                carTypeRequest.serviceName = "线路用车"
            }
        }

    }
}
