/*
 * Pairs the apply screen's view with its presenter: getReadyInvoice loads InvoiceResponse items
 * and hands them to getReadyInvoiceSuccess.
 */
package com.selvolix.afu.passenger.ui.ticket.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.response.InvoiceResponse
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object ApplyTicketContract {
    interface View : IView{

        fun getReadyInvoiceSuccess(t: List<InvoiceResponse>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getReadyInvoice(context: Context)
    }
}
