/*
 * Screen for changing the account password, with three password fields that each have a show/hide
 * toggle and a title-bar action that validates input before calling ChangePasswordPresenter.
 * onCreate injects the presenter and attaches this activity as its view before wiring listeners,
 * and onDestroy detaches it. A loading indicator is shown once validation passes, and
 * changeSuccess dismisses it, shows a toast and closes the screen.
 */
package com.selvolix.afu.passenger.ui.personal

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.personal.contract.ChangePasswordContract
import com.selvolix.afu.passenger.ui.personal.presenter.ChangePasswordPresenter
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : BaseActivity(), ChangePasswordContract.View {


    // Set by activityComponent().inject(this) in onCreate; being lateinit, reading it earlier
    // throws.
    @Inject
    lateinit var mChangePasswordPresenter: ChangePasswordPresenter

    override fun changeSuccess() {
        dismissLoading()
        CommonToast.showSuccess(this, "修改成功")
        finish()
    }

    override fun getLayout(): Int = R.layout.activity_change_password


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, which is the first read of the lateinit
        // presenter.
        activityComponent().inject(this)
        mChangePasswordPresenter.attachView(this)

        // Each toggle flips its own flag. When the flag is true, the field is masked again with
        // PasswordTransformationMethod; otherwise HideReturnsTransformationMethod shows plain
        // text. In both cases the cursor is then moved to the end of the current text.
        ivShowPwd.setOnClickListener {
            if (isPasswordShow) {
                isPasswordShow = false
                etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                etNewPassword.setSelection(etNewPassword.text.toString().length)

            } else {
                etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isPasswordShow = true
                etNewPassword.setSelection(etNewPassword.text.toString().length)
            }
        }
        ivReShowPwd.setOnClickListener {
            if (isRePasswordShow) {
                isRePasswordShow = false
                etReNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                etReNewPassword.setSelection(etReNewPassword.text.toString().length)
            } else {
                etReNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isRePasswordShow = true
                etReNewPassword.setSelection(etReNewPassword.text.toString().length)
            }
        }

        ivOldShowPwd.setOnClickListener {
            if (isOldPasswordShow) {
                isOldPasswordShow = false
                etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                etOldPassword.setSelection(etOldPassword.text.toString().length)
            } else {
                etOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isOldPasswordShow = true
                etOldPassword.setSelection(etOldPassword.text.toString().length)
            }
        }


        // Checks run in order: old, new, re-entered, then whether new and re-entered are equal.
        // The first failure shows an error toast and returns without calling the presenter. For
        // example, old filled, new "abc" and re-entered "abd" fails only the last check.
        titlebar.rightCtv.setOnClickListener {
            if (TextUtils.isEmpty(etOldPassword.text.toString())) {
                CommonToast.showError(this, "请输入旧密码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etNewPassword.text.toString())) {
                CommonToast.showError(this, "请输入新密码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etReNewPassword.text.toString())) {
                CommonToast.showError(this, "请重新输入新密码")
                return@setOnClickListener
            }
            if (!etNewPassword.text.toString().equals(etReNewPassword.text.toString())) {
                CommonToast.showError(this, "新密码必须保持一致")
                return@setOnClickListener
            }
            // The loading indicator is shown only after every check passes, and changeSuccess is
            // where it is dismissed.
            showLoading()
            mChangePasswordPresenter.changePassword(this, etOldPassword.text.toString(), etNewPassword.text.toString())
        }
    }

    // The flags start false, so the first tap on a toggle reveals its field's text.
    var isPasswordShow = false
    var isRePasswordShow = false
    var isOldPasswordShow = false
    override fun onDestroy() {
        super.onDestroy()
        mChangePasswordPresenter.detachView()
    }
}
