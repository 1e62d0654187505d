/*
 * Declares the change-password screen contract: the presenter takes the old and new passwords, and
 * the view is told when the change succeeds.
 */
package com.selvolix.afu.passenger.ui.personal.contract

import android.content.Context

import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object ChangePasswordContract {

    interface View : IView {

        fun changeSuccess()

    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun changePassword(context: Context, old: String, new: String)

    }

}
