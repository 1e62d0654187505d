/*
 * Pairs the create screen's view with its presenter: CreateOrderInvoice submits a CreateInvoice
 * and CreateOrderInvoiceSuccess signals completion without data.
 */
package com.selvolix.afu.passenger.ui.ticket.contract

import android.content.Context

import com.selvolix.afu.passenger.bean.CreateInvoice
import com.selvolix.afu.passenger.ui.base.BasePresenter
import com.selvolix.afu.passenger.ui.base.IView

object CreateTicketContract {
    interface View : IView {

        fun CreateOrderInvoiceSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun CreateOrderInvoice(context: Context,createInvoice: CreateInvoice)
    }
}
