/*
 * Drives the passenger login screen, which offers SMS-code login, password login and WeChat
 * authorization. Clicks and text changes arrive in onClick and onTextChanged, which check the
 * input and call LoginPresenter. The presenter reports back through the LoginContract.View
 * callbacks, which hide the loading indicator, store results in CacheManager and close the screen.
 * isFastLogin selects the mode and is read by initLoginType, onClick and onTextChanged, while
 * isSend, totalTime and handler together run the resend countdown on the code button. The
 * presenter is injected and attached in onCreate before any click can reach it, and is detached in
 * onDestroy.
 */
package com.selvolix.afu.passenger.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import cn.jpush.android.api.JPushInterface
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.LoginResponse
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.constants.CacheManager
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.login.contract.LoginContract
import com.selvolix.afu.passenger.ui.login.presenter.LoginPresenter
import com.selvolix.afu.passenger.utils.CommonToast
import com.selvolix.afu.passenger.utils.ExampleUtil
import com.selvolix.afu.passenger.utils.LogUtil

import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), View.OnClickListener, TextWatcher, LoginContract.View,PlatformActionListener {
    // ShareSDK calls this after the WeChat authorization started from the llWeChat click. The
    // platform's stored user id, icon and name go to thirdLogin, and the ExampleUtil.getImei
    // result for that user id is kept in imei.
    override fun onComplete(plat: Platform, p1: Int, p2: HashMap<String, Any>?) {
        imei = ExampleUtil.getImei(this,plat.db.userId)
        mLoginPresenter.thirdLogin(this,plat.db.userIcon,plat.db.userName,plat.db.userId,imei)

    }

    // A cancelled authorization logs its action code and ends the loading shown at the click;
    // the user stays on this screen. ShareSDK answers off the main thread.
    override fun onCancel(p0: Platform?, action: Int) {
        LogUtil.e(action)
        runOnUiThread { dismissLoading() }
    }

    override fun onError(p0: Platform?, p1: Int, throwable: Throwable?) {
        LogUtil.e(throwable)
        runOnUiThread {
            dismissLoading()
            CommonToast.showError(this, "微信授权失败！")
        }
    }

    override fun thirdLoginSuccess(user: LoginResponse) {
    }


    override fun onPaySuccess(user: String) {

    }

    // Reached after the getVerifyCode request from the tvCheckCode click succeeds. The countdown
    // is already running on its own, so only the loading indicator and a toast are handled here.
    override fun onVerifySuccess(string: String) {
        dismissLoading()
        CommonToast.showSuccess(this,"请至手机获取验证码")
    }

    // Completes an SMS-code or password login. The token goes to both AfuServiceFactory and
    // CacheManager. The cached user entity is read, given the returned phone and photo path, then
    // written back, so its other fields are kept. The JPush alias uses the imei set at the login
    // click.
    override fun onLoginSuccess(user: LoginResponse) {
        dismissLoading()
        JPushInterface.setAlias(this, 1, imei)
        AfuServiceFactory.tokenID = user.tokenID
        CacheManager.getInstance().setToken(user.tokenID)
        val member = CacheManager.getInstance().userEntity
        member.phone = user.cellPhone
        member.photoPath = user.photoPath

        CacheManager.getInstance().userEntity = member
        CommonToast.showSuccess(this,"登录成功")
        finish()

    }

    // Replaces the whole cached user entity with the member info response, then closes the screen.
    override fun getMemberInfoSuccess(memberInfoResponse: MemberInfoResponse) {
        dismissLoading()
        CommonToast.showSuccess(this,"登录成功")
        CacheManager.getInstance().userEntity = memberInfoResponse
        finish()

    }


    // True from a code request until the countdown reaches zero, and blocks repeated requests in
    // that time.
    var isSend = false
    // Seconds left in the resend countdown, set back to 30 when the countdown ends.
    var totalTime = 30
    // Created in initHandler during onCreate, and because it is lateinit nothing may use it before
    // then.
    @SuppressLint("HandlerLeak")
    lateinit var handler: Handler
    // True selects SMS-code login and false selects password login. It changes only through the
    // two tab clicks, which then call initLoginType.
    var isFastLogin = true
    var isPasswordShow = false
    // Set at each login attempt from ExampleUtil.getImei and used as the JPush alias on success.
    var imei = ""
    @Inject
    lateinit var mLoginPresenter: LoginPresenter
    override fun getLayout() = R.layout.activity_login


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because mLoginPresenter stays unset until
        // inject runs.
        activityComponent().inject(this)
        mLoginPresenter.attachView(this)

        // Runs before the text watchers are added, so clearing the fields here does not trigger
        // onTextChanged. On later tab switches it does, and the login button turns grey.
        initLoginType()
        initHandler()
        initDevicePermission()
        tvCheckCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvForgetPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ivShowPwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Switches between masked and plain display, and keeps the cursor at the end of
                // the text after the change.
                if (isPasswordShow) {
                    isPasswordShow = false
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    etPassword.setSelection(etPassword.getText().toString().length)
                } else {
                    isPasswordShow = true
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    etPassword.setSelection(etPassword.getText().toString().length)
                }
            }
        })
        llFastLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!isFastLogin) {
                    isFastLogin = true
                    initLoginType()
                }
            }
        })
        llPwdLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isFastLogin) {
                    isFastLogin = false
                    initLoginType()
                }
            }
        })

        titlebar.rightCtv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@LoginActivity, RegistActivity::class.java))
            }
        })
        tvForgetPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@LoginActivity, ForgetPasswordActivity::class.java))
            }
        })

        // These clicks and changes go through this activity's onClick and onTextChanged. tvLogin
        // is not registered here and gets a listener only from onTextChanged.
        tvCheckCode.setOnClickListener(this)
        etNewPassword.addTextChangedListener(this)
        etPassword.addTextChangedListener(this)
        etPhone.addTextChangedListener(this)
        llWeChat.setOnClickListener(this)
    }


    // Shows the views for the current mode and hides the other mode's views. It then clears all
    // three inputs, so text typed in one mode is never sent in the other.
    private fun initLoginType() {
        if (isFastLogin) {
            tvFastLogin.setTextColor(Color.parseColor("#333333"))
            vFastLogin.visibility = View.VISIBLE
            tvPwdLogin.setTextColor(Color.parseColor("#999999"))
            vPwdLogin.visibility = View.INVISIBLE
            tvCheckCode.visibility = View.VISIBLE
            ivShowPwd.visibility = View.GONE
            tvForgetPassword.visibility = View.INVISIBLE
            llCheckCode.visibility = View.VISIBLE
            llPassword.visibility = View.GONE
        } else {
            tvPwdLogin.setTextColor(Color.parseColor("#333333"))
            vPwdLogin.visibility = View.VISIBLE
            tvFastLogin.setTextColor(Color.parseColor("#999999"))
            vFastLogin.visibility = View.INVISIBLE
            tvCheckCode.visibility = View.GONE
            ivShowPwd.visibility = View.VISIBLE
            tvForgetPassword.visibility = View.VISIBLE
            llCheckCode.visibility = View.GONE
            llPassword.visibility = View.VISIBLE
        }
        etPhone.setText("")
        etNewPassword.setText("")
        etPassword.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoginPresenter.detachView()
        // Drops any pending countdown message, so handleMessage cannot touch the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initDevicePermission() {
    }

    // Counts down the verification code resend timer once per second
    private fun initHandler() {
        // Each message either resets the button when totalTime is 0, or shows the seconds left,
        // decrements and posts the next message one second later. From 30 the button shows 30s,
        // 29s and so on down to 1s, and the 31st message re-enables it. The click listener is
        // removed while counting, so taps cannot restart the request.
        handler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                if (totalTime == 0) {
                    tvCheckCode.setOnClickListener(this@LoginActivity)
                    tvCheckCode.setTextColor(Color.parseColor("#d62f2f"))
                    tvCheckCode.text = getString(R.string.register_check_code)
                    totalTime = 30
                    isSend = false
                } else {
                    tvCheckCode.setOnClickListener(null)
                    tvCheckCode.setTextColor(Color.parseColor("#999999"))
                    changeTextLoadTime()
                    totalTime--
                    handler.sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun changeTextLoadTime() {
        tvCheckCode.text = totalTime.toString() + "s后重试"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCheckCode -> {
                // Needs exactly 11 characters, so the length test already covers the empty case.
                // isSend blocks a second request while counting, and sendEmptyMessage(0) starts
                // the countdown at once, replacing the placeholder text with the first tick.
                if (etPhone.text.toString().isNotEmpty() && etPhone.text.toString().length == 11) {
                    if (!isSend) {
                        showLoading()
                        tvCheckCode.text = "30s后重新发送"
                        tvCheckCode.setTextColor(Color.parseColor("#999999"))
                        mLoginPresenter.getVerifyCode(this,etPhone.text.toString())
                        isSend = true
                        handler.sendEmptyMessage(0)
                    }
                } else {
                    CommonToast.showError(this, "请输入手机号")
                }
            }
            R.id.tvLogin -> {
                showLoading()
                // imei comes from the typed phone before the mode branch, so onLoginSuccess can
                // register it. isFastLogin picks whether the code field or the password field is
                // sent.
                imei = ExampleUtil.getImei(this,etPhone.text.toString())
                if (isFastLogin){
                   mLoginPresenter.fastLogin(this,etPhone.text.toString(),etNewPassword.text.toString(),imei)
                }else{
                    mLoginPresenter.login(this,etPhone.text.toString(),etPassword.text.toString(),imei)

                }


            }
            R.id.llWeChat -> {
                showLoading()
                // The authorization result arrives later in onComplete, onCancel or onError on
                // this activity.
                val weChat = ShareSDK.getPlatform(Wechat.NAME)
                weChat.setPlatformActionListener(this)
                weChat.authorize()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Runs on any change in the three watched fields and checks the whole form again. The button
    // is red and clickable only with an 11-character phone plus at least 4 code characters in SMS
    // mode, or at least 6 password characters in password mode, so a 5-character password keeps it
    // grey.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isFastLogin) {
            if (etNewPassword.text.toString().length >= 4 && etPhone.text.toString().length == 11) {
                tvLogin.setBackgroundResource(R.drawable.stroke_red_solid_red)
                tvLogin.setOnClickListener(this)
            } else {
                tvLogin.setBackgroundResource(R.drawable.shape_dark_grey)
                tvLogin.setOnClickListener(null)
            }
        } else {
            if (etPassword.text.toString().length >= 6 && etPhone.text.toString().length == 11) {
                tvLogin.setBackgroundResource(R.drawable.stroke_red_solid_red)
                tvLogin.setOnClickListener(this)
            } else {
                tvLogin.setBackgroundResource(R.drawable.shape_dark_grey)
                tvLogin.setOnClickListener(null)
            }

        }

    }


}
