/*
 * Resets a forgotten password. The screen checks the phone, code and two password entries, then
 * asks the injected presenter either for an SMS code or for the reset, and gets results back
 * through the ForgetContract.View callbacks. A Handler runs a once-per-second countdown that
 * disables the code button after a request and restores it when the count runs out. The presenter
 * is attached in onCreate and detached in onDestroy, after pending countdown messages are dropped.
 */
package com.selvolix.afu.passenger.ui.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.login.contract.ForgetContract
import com.selvolix.afu.passenger.ui.login.presenter.ForgetPresenter
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

class ForgetPasswordActivity : BaseActivity(),View.OnClickListener, ForgetContract.View {


    /**
     * These flags track whether each password field shows plain text, and each eye icon toggles
     * its own flag.
     */
    var isPasswordShow: Boolean = false
    var isPasswordShow2: Boolean = false

    @Inject
    lateinit var mForgetPresenter: ForgetPresenter
    /**
     * isSend blocks a repeat code request during the countdown, and totalTime holds the seconds
     * left, reset to 30 when it reaches zero.
     */
    var isSend = false
    var totalTime = 30
    /**
     * The handler is created in initHandler during onCreate, so it exists before any click can
     * post to it.
     */
    lateinit var handler: Handler

    /**
     * This presenter callback follows a successful code request. It hides loading and tells the
     * user to get the code from the phone.
     */
    override fun onVerifySuccess(string: String) {
        dismissLoading()
        CommonToast.showSuccess(this,"请至手机获取验证码")
    }

    override fun getLayout(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * This presenter callback follows a successful reset. It hides the loading shown by the submit
     * click, confirms the reset and closes the screen.
     */
    override fun onForgetSuccess(string: String) {
        dismissLoading()
        CommonToast.showSuccess(this,"密码重置成功")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before attachView, because mForgetPresenter is lateinit and unset
        // until then.
        activityComponent().inject(this)
        mForgetPresenter.attachView(this)
        // Each label gets a coloured asterisk rendered from HTML.
        findViewById<TextView>(R.id.tv1).setText(Html.fromHtml("<font color=\"#d62f2f\">*</font> 验证码"))
        findViewById<TextView>(R.id.tv2).setText(Html.fromHtml("<font color=\"#d62f2f\">*</font> 密码"))
        findViewById<TextView>(R.id.tv3).setText(Html.fromHtml("<font color=\"#d62f2f\">*</font> 确认密码"))
        // The handler is built before the code button gets its listener, because a click posts to
        // the handler at once.
        initHandler()
        findViewById<TextView>(R.id.tvCheckCode).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivShowPwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isPasswordShow) {
                    isPasswordShow = false
                    //隐藏密码
                    findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
                    // This moves the cursor back to the end of the text after the transformation
                    // is swapped.
                    findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.toString().length)
                } else {
                    isPasswordShow = true
                    //显示密码
                    findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.toString().length)
                }
            }
        })
        findViewById<ImageView>(R.id.ivShowPwd2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isPasswordShow2) {
                    isPasswordShow2 = false
                    //隐藏密码
                    findViewById<EditText>(R.id.etPassword2).transformationMethod = PasswordTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etPassword2).setSelection(findViewById<EditText>(R.id.etPassword2).text.toString().length)
                } else {
                    isPasswordShow2 = true
                    //显示密码
                    findViewById<EditText>(R.id.etPassword2).transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etPassword2).setSelection(findViewById<EditText>(R.id.etPassword2).text.toString().length)
                }
            }
        })

        findViewById<TextView>(R.id.tvCommit)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The checks run in order and stop at the first failure with one toast.
                        // The phone must be exactly 11 characters, so an empty field and a
                        // 10-digit entry get the same prompt.
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhone).text.toString()) || findViewById<EditText>(R.id.etPhone).text.toString().length != 11) {
                            CommonToast.showError(this@ForgetPasswordActivity, "请输入手机号")
                            return
                        }
                        // etNewPassword is read as the verification code, as its toast shows.
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etNewPassword).text.toString())) {
                            CommonToast.showError(this@ForgetPasswordActivity, "请输入验证码")
                            return
                        }
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPassword).text.toString())) {
                            CommonToast.showError(this@ForgetPasswordActivity, "请输入密码")
                            return
                        }
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPassword2).text.toString())) {
                            CommonToast.showError(this@ForgetPasswordActivity, "请确认密码")
                            return
                        }
                        // This is a plain string comparison, so the two entries must match
                        // exactly, including case and spaces.
                        if (findViewById<EditText>(R.id.etPassword).text.toString() != findViewById<EditText>(R.id.etPassword2).text.toString()) {
                            CommonToast.showError(this@ForgetPasswordActivity, "两次输入的密码不一致")
                            return
                        }
                        showLoading()
                        // The arguments go as phone, new password, then the code from
                        // etNewPassword, and onForgetSuccess ends the loading.
                        mForgetPresenter.forget(this@ForgetPasswordActivity,
                                findViewById<EditText>(R.id.etPhone).text.toString(),
                                findViewById<EditText>(R.id.etPassword).text.toString(),
                                findViewById<EditText>(R.id.etNewPassword).text.toString())
                    }
                })
    }

    /**
     * Only the code button is handled here. The countdown removes this listener while it runs and
     * restores it at zero.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCheckCode -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhone).text.toString()) || findViewById<EditText>(R.id.etPhone).text.toString().length != 11) {
                    CommonToast.showError(this, "请输入手机号")
                    return
                }
                if (!isSend) {
                    findViewById<TextView>(R.id.tvCheckCode).text = "30s后重新发送"
                    findViewById<TextView>(R.id.tvCheckCode).setTextColor(Color.parseColor("#999999"))
                    mForgetPresenter.getVerifyCode(this,findViewById<EditText>(R.id.etPhone).text.toString())
                    isSend = true
                    // This starts the countdown at once, and the first tick replaces the label
                    // with the remaining seconds.
                    handler.sendEmptyMessage(0)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued countdown messages are dropped so that no delayed tick touches this activity's
        // views after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        mForgetPresenter.detachView()
    }

    /**
     * Each message is one tick. Starting from 30, the ticks show 30s, 29s and so on down to 1s,
     * one second apart, which leaves totalTime at 0. The next tick restores the listener, the
     * colour and the original label, and resets the count to 30, so the button reopens about 31
     * seconds after the click.
     */
    private fun initHandler() {
        handler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                if (totalTime == 0) {
                    findViewById<TextView>(R.id.tvCheckCode).setOnClickListener(this@ForgetPasswordActivity)
                    findViewById<TextView>(R.id.tvCheckCode).setTextColor(Color.parseColor("#d62f2f"))
                    findViewById<TextView>(R.id.tvCheckCode).text = getString(R.string.register_check_code)
                    totalTime = 30
                    isSend = false
                } else {
                    // The listener is cleared on every tick so the button ignores taps while it
                    // counts down.
                    findViewById<TextView>(R.id.tvCheckCode).setOnClickListener(null)
                    findViewById<TextView>(R.id.tvCheckCode).setTextColor(Color.parseColor("#999999"))
                    changeTextLoadTime()
                    // The count is decremented after it is shown, so the label reads the current
                    // value before it drops.
                    totalTime--
                    handler.sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
    }

    /**
     * The label is built from a string template rather than a resource, which is why the
     * SetTextI18n lint check is suppressed.
     */
    @SuppressLint("SetTextI18n")
    fun changeTextLoadTime() {
        findViewById<TextView>(R.id.tvCheckCode).text = "${totalTime}s后重试"
    }
}
