/*
 * Loads the invoice history by calling Order_GetOrderInvoice with an empty string. It unwraps the
 * result with handleResult and passes the list to getOrderInvoiceSuccess, or passes the error to
 * showError.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.ticket.contract.HistoryTicketListContract

import javax.inject.Inject

@ConfigPersistent
class HistoryTicketListPresenter @Inject constructor() : HistoryTicketListContract.Presenter() {
    override fun getOrderInvoice(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Order_GetOrderInvoice("")
                .compose(handleResult())
                .subscribe({ t ->
                    view!!.getOrderInvoiceSuccess(t)
                }, { e ->
                    showError(context,e)
                }))
    }
}
