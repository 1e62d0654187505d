/*
 * Lets the user pay with WeChat Pay or Alipay. onCreate wires both buttons to a
 * PayPresenter.create call and records the chosen channel in type. The presenter answers through
 * createSuccess or createOrderSuccess, which store the order number and pass the prepaid code to
 * Alipay or WxPay. Alipay results arrive in mHandler, and WeChat results arrive on the RxBus "pay"
 * tag in refreshOrder. Both success paths post the finish, refreshOrder and refreshOrderDetail
 * events, then close the screen.
 */
package com.selvolix.afu.passenger.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.CarTypeRequest
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.bean.response.CreateSuccessResponse
import com.selvolix.afu.passenger.pay.alipay.Alipay
import com.selvolix.afu.passenger.pay.alipay.AuthResult
import com.selvolix.afu.passenger.pay.alipay.PayResult
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.main.contract.PayContract
import com.selvolix.afu.passenger.ui.main.presenter.PayPresenter
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.WxPay
import javax.inject.Inject

class PayMethodActivity : BaseActivity(), PayContract.View {

    @Inject
    lateinit var mPayPresenter: PayPresenter

    /**
     * Clears the loading shown on tap and stores ORDER_NUMBER for later success events. It then
     * launches Alipay when type is 1, and WeChat for any other value.
     */
    override fun createOrderSuccess(createSuccessResponse: CreateSuccessResponse) {
        dismissLoading()
        orderNum = createSuccessResponse.getORDER_NUMBER()
        if (type == 1) {
            Alipay.pay(this@PayMethodActivity, mHandler, createSuccessResponse.prepaidCode)
        } else {
            // payApi is a new empty buffer handed to WxPay and not read again here.
            val payApi = StringBuffer()
            var wxPay: WxPay? = WxPay(this@PayMethodActivity, payApi)
            wxPay!!.sendWXPrepayId(createSuccessResponse.prepaidCode)
        }
    }

    /**
     * Takes the WeChat result code from the "pay" tag. "-2" is shown as cancelled and "-1" as a
     * signature error. Every other code, including unexpected ones, is treated as success.
     */
    @Subscribe(tags = [Tag("pay")])
    fun refreshOrder(code: String) {
        Log.e("wk", "code====" + code)
        if (code == "-2"){
            CommonToast.showError(this, "用户已取消")
        } else if (code == "-1"){
            CommonToast.showError(this, "签名错误")
        } else {
            CommonToast.showSuccess(this, "支付成功")
            // These posts tell other screens to close and reload order data. orderNum is whatever
            // the last create callback stored, and stays empty if none arrived.
            RxBus.get().post("finish", "")
            RxBus.get().post("refreshOrder", "")
            RxBus.get().post("refreshOrderDetail", orderNum)
            finish()
        }
    }

    /**
     * Same steps as createOrderSuccess: clear loading, store ORDER_NUMBER, and start the SDK
     * chosen by type.
     */
    override fun createSuccess(createSuccessResponse: CreateSuccessResponse) {
        dismissLoading()
        orderNum = createSuccessResponse.getORDER_NUMBER()
        if (type == 1) {
            Alipay.pay(this@PayMethodActivity, mHandler, createSuccessResponse.prepaidCode)
        } else {
            val payApi = StringBuffer()
            var wxPay: WxPay? = WxPay(this@PayMethodActivity, payApi)
            wxPay!!.sendWXPrepayId(createSuccessResponse.prepaidCode)
        }
    }

    /**
     * msg.what values that mHandler branches on. Messages with any other value are ignored.
     */
    private val SDK_PAY_FLAG = 1

    private val SDK_AUTH_FLAG = 2

    /**
     * Built while the activity is constructed, so it uses that thread's looper. That lets
     * handleMessage show toasts and finish the activity.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {

                    // msg.obj must be a Map<String, String>, or the cast throws here.
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonToast.showSuccess(this@PayMethodActivity, "支付成功")
                        RxBus.get().post("finish", "")
                        RxBus.get().post("refreshOrder", "")
                        RxBus.get().post("refreshOrderDetail", orderNum)
                        finish()
                    } else {
                        CommonToast.showError(this@PayMethodActivity, "支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        CommonToast.showError(this@PayMethodActivity, "授权成功" + String.format("authCode:%s", authResult.authCode))
                    } else {
                        // 其他状态值则为授权失败
                        CommonToast.showError(this@PayMethodActivity, "授权失败" + String.format("authCode:%s", authResult.authCode))
                    }
                }
            }
        }
    }

    /**
     * Assigned only when the intent carries carTypeRequest. Reading them on the orderNum path
     * throws UninitializedPropertyAccessException.
     */
    lateinit var carTypeRequest: CarTypeRequest
    lateinit var carTypeResponse: CarTypeResponse
    /**
     * Filled by the create callbacks and empty until then.
     */
    var orderNum: String = ""

    /**
     * Channel of the last tapped button, where 0 means WeChat and 1 means Alipay, defaulting to 1.
     * The click handlers set it before calling create so the callbacks pick the matching SDK.
     */
    var type: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because mPayPresenter is lateinit.
        activityComponent().inject(this)
        mPayPresenter.attachView(this)
        // A carTypeRequest extra means a new order is created. Otherwise an orderNum extra pays an
        // existing one. With neither extra, the buttons get no listeners.
        if (intent.getSerializableExtra("carTypeRequest") != null) {
            carTypeRequest = intent.getSerializableExtra("carTypeRequest") as CarTypeRequest
            // The car extra is cast without a null check, so it must accompany carTypeRequest.
            carTypeResponse = intent.getSerializableExtra("car") as CarTypeResponse
            findViewById<TextView>(R.id.tvWeChatPay).setOnClickListener {
                showLoading()
                type = 0
                // The WeChat and Alipay calls differ only in their code, label and last argument.
                mPayPresenter.create(this@PayMethodActivity, carTypeRequest, carTypeResponse, "PAYTYPE", "BF", "微信", "2")
            }
            findViewById<TextView>(R.id.tvALiPay).setOnClickListener {
                showLoading()
                type = 1
                mPayPresenter.create(this@PayMethodActivity, carTypeRequest, carTypeResponse, "PAYTYPE", "BG", "支付宝", "1")
            }
        } else if (intent.getStringExtra("orderNum") != null) {
            // This local shadows the orderNum field, so the field stays empty until a create
            // callback fills it.
            val orderNum = intent.getStringExtra("orderNum")
            findViewById<TextView>(R.id.tvWeChatPay).setOnClickListener {
                showLoading()
                type = 0
                mPayPresenter.create(this@PayMethodActivity, orderNum, "PAYTYPE", "BF", "微信")
            }
            findViewById<TextView>(R.id.tvALiPay).setOnClickListener {
                showLoading()
                type = 1
                mPayPresenter.create(this@PayMethodActivity, orderNum, "PAYTYPE", "BG", "支付宝")
            }

        }
    }

    /**
     * Detaching stops the presenter from calling back into a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPayPresenter.detachView()
    }

    override fun getLayout(): Int {
        return R.layout.activity_pay_method
    }

}
