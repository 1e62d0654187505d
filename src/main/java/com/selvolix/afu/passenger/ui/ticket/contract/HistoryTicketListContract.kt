/*
 * Pairs the history list view with its presenter: getOrderInvoice loads TicketHistory items and
 * delivers them to getOrderInvoiceSuccess.
 */
package com.selvolix.afu.passenger.ui.ticket.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.TicketHistory
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object HistoryTicketListContract {
    interface View : IView{
        fun getOrderInvoiceSuccess(t: List<TicketHistory>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getOrderInvoice(context: Context)
    }
}
