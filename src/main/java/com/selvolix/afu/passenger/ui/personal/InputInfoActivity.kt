/*
 * Shows one text field whose title, hint and keyboard depend on an integer type passed as
 * "INTENT_INPUT_INFO". Type 3 also switches the field to a phone keyboard. When the title bar's
 * right button is tapped, empty input gets an error toast and the screen stays open. Otherwise the
 * typed text goes back under "info" with RESULT_OK.
 */
package com.selvolix.afu.passenger.ui.personal

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.utils.CommonToast

import kotlinx.android.synthetic.main.activity_input_info.*

class InputInfoActivity : BaseActivity() {
    // The caller must send one of these four codes; any other value skips every branch below.
    val TYPE_NAME = 0
    val TYPE_E_MAIL = 1
    val TYPE_NICKNAME = 2
    val TYPE_PHONE = 3

    override fun getLayout(): Int {
        return R.layout.activity_input_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to the name type. An unknown type leaves the layout's default
        // title and hint, yet saving still works.
        val type = intent.getIntExtra("INTENT_INPUT_INFO", TYPE_NAME)
        if (type == TYPE_NAME) {
            titlebar.setTitleText("姓名")
            etInfo.hint = "请输入姓名"
            ivInfo.setImageResource(R.mipmap.ic_personal)
        } else if (type == TYPE_E_MAIL) {
            titlebar.setTitleText("邮箱")
            etInfo.hint = "请输入邮箱"
            ivInfo.setImageResource(R.mipmap.ic_personal)
        } else if (type == TYPE_NICKNAME) {
            titlebar.setTitleText("昵称")
            etInfo.hint = "请输入昵称"
            ivInfo.setImageResource(R.mipmap.ic_personal)
        } else if (type == TYPE_PHONE) {
            titlebar.setTitleText("联系固话")
            etInfo.hint = "请输入联系固话"
            etInfo.inputType = InputType.TYPE_CLASS_PHONE
            ivInfo.setImageResource(R.mipmap.ic_personal)
        }
        titlebar.rightCtv.setOnClickListener {
            // TextUtils.isEmpty only checks length, so input of only spaces passes and is returned
            // as typed.
            if (TextUtils.isEmpty(etInfo.text.toString())) {
                if (type == TYPE_NAME) {
                    CommonToast.showError(this@InputInfoActivity,"请输入姓名")
                } else if (type == TYPE_E_MAIL) {
                    CommonToast.showError(this@InputInfoActivity,"请输入邮箱")
                } else if (type == TYPE_NICKNAME) {
                    CommonToast.showError(this@InputInfoActivity,"请输入昵称")
                } else if (type == TYPE_PHONE) {
                    CommonToast.showError(this@InputInfoActivity,"联系固话")
                }
                // This leaves only the click lambda, so the activity stays open for another try.
                return@setOnClickListener
            }
            // The text is read again at click time, so edits made after the screen opened are
            // included.
            setResult(RESULT_OK, Intent().putExtra("info",etInfo.text.toString()))
            finish()
        }
    }
}
