/*
 * Calls Order_GetReadyInvoice with an empty string, passes the result through handleResult, and
 * sends the list to the view's getReadyInvoiceSuccess. Errors go to showError with the caller's
 * context.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.ticket.contract.ApplyTicketContract

import javax.inject.Inject

@ConfigPersistent
class ApplyTicketPresenter @Inject constructor(): ApplyTicketContract.Presenter() {
    override fun getReadyInvoice(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Order_GetReadyInvoice("")
                .compose(handleResult())
                .subscribe({ t ->
                    view!!.getReadyInvoiceSuccess(t)
                }, { e ->
                    showError(context,e)
                }))
    }
}
