/*
 * Requests the common questions from the starter service and sends them to the attached view's
 * getQuestion. On failure it calls the view's dismiss() and shows the error message as a toast.
 */
package com.selvolix.afu.passenger.ui.menu.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.menu.contract.CommonQuestionContract
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

@ConfigPersistent
class CommonQuestionPresenter @Inject constructor() : CommonQuestionContract.Presenter() {
    override fun getQuestion(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Question_GetQuestion("").compose(handleResult())
                .subscribe({ t ->
                    view!!.getQuestion(t.dataResult)
                }, { e ->
                    view!!.dismiss()
                    CommonToast.showError(context, e.message)
                }))
    }
}
