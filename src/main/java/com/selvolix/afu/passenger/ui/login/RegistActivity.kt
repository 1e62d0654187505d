/*
 * Passenger registration screen: it collects a phone number, a verification code and a password,
 * checks them, and passes them to an injected presenter, which answers through the contract
 * callbacks. The presenter is injected and attached in onCreate before any click handler can use
 * it, and it is detached in onDestroy after pending handler messages are cleared. Requests for a
 * verification code start a Handler-driven countdown that disables the code button and rewrites
 * its text each second. An agreement toggle gates submission, and tapping the agreement text loads
 * its content into a dialog.
 */
package com.selvolix.afu.passenger.ui.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.login.contract.RegistContract
import com.selvolix.afu.passenger.ui.login.presenter.RegistPresenter
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.views.TipDialog

import kotlinx.android.synthetic.main.activity_regist.*

import javax.inject.Inject

class RegistActivity : BaseActivity(), View.OnClickListener, RegistContract.View {
    lateinit var handler: Handler
    var isPasswordShow = false
    var isPasswordShow2 = false
    var isRead = false
    /**
     * Set when a code request starts and cleared when the countdown ends, so a second tap cannot
     * start an overlapping countdown.
     */
    var isSend = false
    /**
     * Seconds left in the resend countdown, reset to 30 once it reaches zero.
     */
    var totalTime = 30
    @Inject
    lateinit var mRegistPresenter: RegistPresenter

    override fun getContentInfoSuccess(contentList: List<ContentInfoResponse>) {
        dismissLoading()
        // Only the first entry's value is shown as the dialog body.
        TipDialog(this).init("注册服务条款",contentList[0].value)
    }

    override fun onRegisterSuccess(string: String) {
        dismissLoading()
        CommonToast.showSuccess(this, "注册成功")
        // Closing the activity ends registration once the presenter reports success.
        finish()
    }

    override fun onVerifySuccess(string: String) {
        dismissLoading()
        CommonToast.showSuccess(this, "请至手机获取验证码")
    }

    override fun getLayout(): Int = R.layout.activity_regist

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        // Injection must come before attachView, because the lateinit presenter is unset until
        // then.
        mRegistPresenter.attachView(this)

        initHandler()

        tvCheckCode.setOnClickListener(this)

        tvAgreements.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ivShowPwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isPasswordShow) {
                    isPasswordShow = false
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    // Puts the cursor back at the end of the text after the transformation is
                    // swapped.
                    etPassword.setSelection(etPassword.text.toString().length)
                } else {
                    isPasswordShow = true
                    etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    etPassword.setSelection(etPassword.text.toString().length)
                }
            }
        })

        tvCommit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order (agreement, an 11-character phone number, code, password),
                // and the first failure shows one toast and returns without contacting the
                // presenter.
                if (!isRead) {
                    CommonToast.showError(this@RegistActivity, "请阅读并同意《注册服务条款》")
                    return
                }
                if (TextUtils.isEmpty(etPhone.text.toString()) || etPhone.text.toString().length != 11) {
                    CommonToast.showError(this@RegistActivity, "请输入手机号")
                    return
                }
                // Despite its name, etNewPassword is checked as the verification-code field and
                // passed as the last argument to register.
                if (TextUtils.isEmpty(etNewPassword.text.toString())) {
                    CommonToast.showError(this@RegistActivity, "请输入验证码")
                    return
                }
                if (TextUtils.isEmpty(etPassword.text.toString())) {
                    CommonToast.showError(this@RegistActivity, "请输入密码")
                    return
                }

                // The loading indicator is dismissed by the presenter's success callbacks.
                showLoading()
                mRegistPresenter.register(this@RegistActivity, etPhone.text.toString(), etPassword.text.toString(), etNewPassword.text.toString())
            }
        })

        ivRegisterCheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isRead) {
                    isRead = false
                    ivRegisterCheck.setImageResource(R.mipmap.ic_tickets_uncheck)
                } else {
                    isRead = true
                    ivRegisterCheck.setImageResource(R.mipmap.ic_tickets_check)
                }
            }
        })

        // The label flips the same isRead flag and icon as ivRegisterCheck, so tapping either one
        // behaves the same.
        tvRegisterCheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isRead) {
                    isRead = false
                    ivRegisterCheck.setImageResource(R.mipmap.ic_tickets_uncheck)
                } else {
                    isRead = true
                    ivRegisterCheck.setImageResource(R.mipmap.ic_tickets_check)
                }
            }
        })

        tvAgreements.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showLoading()
                mRegistPresenter.getContentInfo(this@RegistActivity)
            }
        })
    }

    /**
     * The activity itself handles clicks only for tvCheckCode, which initHandler unregisters and
     * re-registers around each countdown.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCheckCode -> {
                if (TextUtils.isEmpty(etPhone.text.toString()) || etPhone.text.toString().length != 11) {
                    CommonToast.showError(this, "请输入手机号")
                    return
                }
                showLoading()
                if (!isSend) {
                    tvCheckCode.setText("30s后重新发送")
                    tvCheckCode.setTextColor(Color.parseColor("#999999"))
                    mRegistPresenter.getVerifyCode(this,etPhone.text.toString())
                    isSend = true
                    // The first message is sent with no delay, so the button text changes to the
                    // countdown right away.
                    handler.sendEmptyMessage(0)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown messages so the handler does not update views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        mRegistPresenter.detachView()
    }

    // Counts the resend timer down once per second, then re-enables the code button.
    private fun initHandler() {
        handler = object :Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                // Trace: the first message shows 30s and sets totalTime to 29, and each later
                // message repeats this one second apart. The message that shows 1s sets it to 0,
                // and the next message restores the button, giving about 30 seconds in all.
                if (totalTime ==0){
                    tvCheckCode.setOnClickListener(this@RegistActivity)
                    tvCheckCode.setTextColor(Color.parseColor("#d62f2f"))
                    tvCheckCode.text = getString(R.string.register_check_code)
                    totalTime = 30
                    isSend = false
                } else {
                    // Clearing the listener blocks taps while counting down, and the zero branch
                    // registers this activity again.
                    tvCheckCode.setOnClickListener(null)
                    tvCheckCode.setTextColor(Color.parseColor("#999999"))
                    changeTextLoadTime()
                    totalTime--
                    handler.sendEmptyMessageDelayed(0,1000)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun changeTextLoadTime() {
        // Shows the value before the caller decrements it, so the first tick reads 30s.
        tvCheckCode.text = "${totalTime}s后重试"
    }
}
