/*
 * Sends a password-change request through handleResult. On success it calls the view's
 * changeSuccess callback, and on failure it passes the error and the caller's context to
 * showError. The view must still be attached when the response arrives.
 */
package com.selvolix.afu.passenger.ui.personal.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.personal.contract.ChangePasswordContract

import javax.inject.Inject

@ConfigPersistent
class ChangePasswordPresenter @Inject constructor():ChangePasswordContract.Presenter(){

    override fun changePassword(context: Context, old: String, new: String) {
        // The new password is passed before the old one.
        addSubscription(AfuServiceFactory.makeStarterService().Member_ReSet(new,old)
                .compose(handleResult())
                .subscribe({t->
                    view!!.changeSuccess()
                },{e->
                    showError(context,e)
                }))
    }

}
