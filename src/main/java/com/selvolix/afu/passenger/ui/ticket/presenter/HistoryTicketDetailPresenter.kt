/*
 * Fetches one invoice's details by passing invoiceID to Order_GetOrderInvoiceDetail. The unwrapped
 * result goes to getOrderInvoiceSuccess and errors go to showError.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter

import android.content.Context

import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.ticket.contract.HistoryTicketDetailContract

import javax.inject.Inject

@ConfigPersistent
class HistoryTicketDetailPresenter @Inject constructor() : HistoryTicketDetailContract.Presenter() {
    override fun getOrderInvoiceDetail(context: Context, invoiceID: String) {
        addSubscription(AfuServiceFactory.makeStarterService().Order_GetOrderInvoiceDetail(invoiceID)
                .compose(handleResult())
                .subscribe({ t ->
                    view!!.getOrderInvoiceSuccess(t)
                }, { e ->
                    showError(context,e)
                }))
    }
}
