/*
 * Shows one passenger order, filled from one of two extras: a CarTypeRequest (with a
 * CarTypeResponse) for a request that has not been placed yet, or an OrderDetailResponse for an
 * existing order. onCreate injects OrderPresenter and attaches it, and onDestroy detaches it. The
 * presenter's results come back through the OrderContract.View callbacks, which update the views
 * or close the screen. The contact field is shared by the ticket-owner click, onActivityResult and
 * updateSuccess. The refreshOrderDetail bus event updates the order number and status, and uses
 * adCode to request attractions.
 */
package com.selvolix.afu.passenger.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.CommentAdapter
import com.selvolix.afu.passenger.adapter.RecommendAdapter
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CancelResponse
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.bean.response.JingDianResponse
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse
import com.selvolix.afu.passenger.bean.response.StandardData
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.main.ContactActivity
import com.selvolix.afu.passenger.ui.main.PayMethodActivity
import com.selvolix.afu.passenger.ui.order.contract.OrderContract
import com.selvolix.afu.passenger.ui.order.presenter.OrderPresenter
import com.selvolix.afu.passenger.utils.CommonToast
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import kotlinx.android.synthetic.main.activity_order_details.*

import javax.inject.Inject

class OrderDetailsActivity : BaseActivity(), OrderContract.View {

    /**
     * Set by activityComponent().inject in onCreate, so it is only usable after that call.
     */
    @Inject lateinit var mOrderPresenter: OrderPresenter

    /**
     * These fields start as defaults, so they are never null even when the matching intent extras
     * are missing; an empty adCode means no attractions are requested.
     */
    var orderDetail = OrderDetailResponse()
    var carTypeRequest = CarTypeRequest()
    var adCode = ""
    var contact = AddressBook()


    /**
     * Posts the refreshOrder event before finish() so that other subscribers can reload their
     * order lists.
     */
    override fun cancelSuccess(t: CancelResponse) {
        dismissLoading()
        CommonToast.showSuccess(this, t.cancelInfo)
        RxBus.get().post("refreshOrder","")
        finish()
    }

    /**
     * The label is changed only after the server accepts the change, using the contact already
     * stored by the request-code-123 branch of onActivityResult.
     */
    override fun updateSuccess() {
        dismissLoading()
        tvTicketOwner.text = contact.name + "(" + contact.phone + ")"
    }

    /**
     * Builds a horizontal list of the attractions. A tap opens JDDialog with the item at the
     * tapped position of the same list the adapter shows.
     */
    override fun GetAttractionSuccess(list: List<JingDianResponse>) {
        llRecommend.visibility = View.VISIBLE
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvRecommend.layoutManager = manager

        val recommendAdapter = RecommendAdapter(this, R.layout.item_recommend, list)
        rvRecommend.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                JDDialog(this@OrderDetailsActivity, list[position])
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
    }


    /**
     * Sets the order number and fixed status text and hides the pay button. Attractions are
     * requested only when an adCode came from the intent or from carTypeRequest.
     */
    @Subscribe(tags = [Tag("refreshOrderDetail")])
    fun refreshOrder(orderNum: String){
        tvOrderNum.text = orderNum
        tvOrderStatus.text = "订单成立"
        tvToPay.visibility = View.GONE
        if(!TextUtils.isEmpty(adCode)){
            mOrderPresenter.GetAttractions(this, adCode)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        mOrderPresenter.detachView()
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mOrderPresenter.attachView(this)
        intent.getIntExtra("INTENT_ORDER_STATUS", 3)
        // In the non-line branch below, this value is overwritten with carTypeRequest.adCode.
        if(intent.getStringExtra("adCode")!=null){
            adCode = intent.getStringExtra("adCode")
        }
        if(intent.getSerializableExtra("carTypeRequest")!=null){
            carTypeRequest = intent.getSerializableExtra("carTypeRequest") as CarTypeRequest
            tvOrderStatus.setTextColor(Color.parseColor("#999999"))
            // Only this exact serviceName skips the price and pay button; every other name needs
            // the car extra cast below.
            if(carTypeRequest.serviceName == "线路用车"){
                tvOrderStatus.text = "待回复"
                tvChooseType.text = carTypeRequest.serviceName
            }else{
                adCode = carTypeRequest.adCode
                tvOrderStatus.text = "未付款"
                tvToPay.visibility = View.VISIBLE
                val carTypeResponse = intent.getSerializableExtra("car") as CarTypeResponse
                tvPrice.text = carTypeResponse.totalAmount.toString()
                // The listener reads the carTypeRequest property when clicked, so owner changes
                // made through request code 321 go to PayMethodActivity.
                tvToPay.setOnClickListener {
                    startActivity(Intent(this@OrderDetailsActivity, PayMethodActivity::class.java)
                            .putExtra("carTypeRequest", carTypeRequest)
                            .putExtra("car", carTypeResponse))
                }
                // For example, serviceName "A" and carUseName "B" show "A(B)".
                tvChooseType.text = carTypeRequest.serviceName+"("+carTypeResponse.carUseName+")"
            }
            tvUseTime.text = carTypeRequest.userCarTime
            tvStartName.text = carTypeRequest.startName
            // Both null and empty end names show the placeholder.
            if(TextUtils.isEmpty(carTypeRequest.endName)){
                tvEndName.text = "- -"
            }else{
                tvEndName.text = carTypeRequest.endName
            }
            tvOrderNum.text = carTypeRequest.orderNum
            tvTicketOwner.text = carTypeRequest.name+"("+carTypeRequest.phone+")"
            contact.name = carTypeRequest.name
            contact.phone = carTypeRequest.phone
            // Request code 321 marks an edit to a request that has not been placed, which is
            // applied only locally. Code 123 below is for a placed order and is sent to the
            // server.
            tvTicketOwner.setOnClickListener {
                startActivityForResult(Intent(this@OrderDetailsActivity, ContactActivity::class.java)
                        .putExtra("contact", contact), 321)
            }
        }
        if (intent.getSerializableExtra("order")!=null){
            orderDetail = intent.getSerializableExtra("order") as OrderDetailResponse
            // The driver section stays hidden while driverName is null.
            if(orderDetail.driverName!=null){
                llDriverInfo.visibility = View.VISIBLE
                tvDriverName.text = orderDetail.driverName
                tvCarNum.text = orderDetail.licenseplateNo
            }

            if(orderDetail.chooseName == "线路用车"){
                tvChooseType.text = orderDetail.chooseName
            }else{
                tvChooseType.text = orderDetail.chooseName+"("+orderDetail.caruseName+")"
            }
            tvOrderStatus.text = orderDetail.cStatusName
            tvOrderNum.text = orderDetail.orderNumber
            tvPrice.text = orderDetail.orderTotal
            tvUseTime.text = orderDetail.departureTime
            tvStartName.text = orderDetail.startName
            if(TextUtils.isEmpty(orderDetail.endName)){
                tvEndName.text = "- -"
            }else{
                tvEndName.text = orderDetail.endName
            }
            contact.name = orderDetail.hitchhikerName
            contact.phone = orderDetail.hitchhikerPhone
            tvTicketOwner.text = orderDetail.hitchhikerName+"("+orderDetail.hitchhikerPhone+")"
            tvTicketOwner.setOnClickListener {
                startActivityForResult(Intent(this@OrderDetailsActivity, ContactActivity::class.java)
                        .putExtra("contact", contact), 123)
            }
            // These checks are independent. For example, statusCode 1 shows both the pay and
            // cancel buttons, while 60 shows neither and 70 can show only the comment entry.
            if(orderDetail.statusCode == 1){
                tvToPay.visibility = View.VISIBLE
                tvToPay.setOnClickListener {
                    startActivity(Intent(this@OrderDetailsActivity, PayMethodActivity::class.java)
                            .putExtra("orderNum", orderDetail.orderNumber))
                }
            }
            if(orderDetail.statusCode<60){
                tvCancel.visibility = View.VISIBLE
                tvCancel.setOnClickListener {
                    showLoading()
                    mOrderPresenter.cancelOrder(this, orderDetail.orderNumber)
                }
            }
            // The comment entry needs status 70 or 80 and flg equal to 1. If standardData already
            // exists, initComment hides the entry again.
            if((orderDetail.statusCode == 70||orderDetail.statusCode==80)&&orderDetail.flg == 1){
                llComment.visibility = View.VISIBLE
                llComment.setOnClickListener {
                    startActivityForResult(Intent(this@OrderDetailsActivity, CommentActivity::class.java)
                            .putExtra("orderNum",orderDetail.orderNumber), 0)
                }
            }
            if(orderDetail.standardData!=null&&orderDetail.standardData.size>0){
                initComment(orderDetail.standardData)
            }
        }
        // This is attached in every case, even when the driver section is hidden.
        llContactDriver.setOnClickListener(CallPhoneClickListener(this))
    }

    /**
     * Replaces the comment entry with the list of submitted ratings. It is called from onCreate
     * and after CommentActivity returns with request code 0.
     */
    private fun initComment(standardData: List<StandardData>) {
        llComment.visibility = View.GONE
        llCommentContent.visibility = View.VISIBLE
        val commentAdapter = CommentAdapter(standardData, this, R.layout.item_standard_data)
        lvComment.adapter = commentAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored for every request code.
        data?:return
        if(requestCode == 0){
            // Request code 0 comes from CommentActivity, which returns the submitted ratings under
            // "standard".
            initComment(data.getSerializableExtra("standard") as List<StandardData>)
        }else if(requestCode == 123){
            // Only the field is updated here; the label changes in updateSuccess once the
            // presenter confirms the change for this order number.
            contact = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
            showLoading()
            mOrderPresenter.UpdateHitchhiker(this, orderDetail.orderNumber, contact.name, contact.phone)
        }else if(requestCode == 321){
            contact = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
            // The change is written into carTypeRequest so that it goes with the request when the
            // pay button is pressed.
            carTypeRequest.name = contact.name
            carTypeRequest.phone = contact.phone
            tvTicketOwner.text = carTypeRequest.name+"("+carTypeRequest.phone+")"
        }

    }

    /**
     * BaseActivity inflates this layout, so the synthetic view references are valid inside
     * onCreate after super.onCreate.
     */
    override fun getLayout(): Int = R.layout.activity_order_details

}
