/*
 * Pairs the history detail view with its presenter: getOrderInvoiceDetail fetches one invoice by
 * ID and delivers a HistoryInvoiceResponse to getOrderInvoiceSuccess.
 */
package com.selvolix.afu.passenger.ui.ticket.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.HistoryInvoiceResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object HistoryTicketDetailContract {
    interface View : IView {
        fun getOrderInvoiceSuccess(t: HistoryInvoiceResponse)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getOrderInvoiceDetail(context: Context,invoiceID: String)
    }
}
