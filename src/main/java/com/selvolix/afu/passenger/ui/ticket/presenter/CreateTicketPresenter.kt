/*
 * Submits a new invoice by posting the CreateInvoice as JSON to Order_CreateOrderInvoice. On
 * success the view is told through CreateOrderInvoiceSuccess, and on failure showError gets the
 * caller's context.
 */
package com.selvolix.afu.passenger.ui.ticket.presenter

import android.content.Context

import com.google.gson.Gson
import com.selvolix.afu.passenger.bean.CreateInvoice
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.ticket.contract.CreateTicketContract

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

@ConfigPersistent
class CreateTicketPresenter @Inject constructor() : CreateTicketContract.Presenter() {
    override fun CreateOrderInvoice(context: Context, createInvoice: CreateInvoice) {
        // Gson serializes every field of createInvoice into a UTF-8 application/json body.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(createInvoice))
        addSubscription(AfuServiceFactory.makeStarterService().Order_CreateOrderInvoice(body)
                .compose(handleResult())
                .subscribe({ t ->
                    view!!.CreateOrderInvoiceSuccess()
                }, { e ->
                    showError(context,e)
                }))
    }
}
