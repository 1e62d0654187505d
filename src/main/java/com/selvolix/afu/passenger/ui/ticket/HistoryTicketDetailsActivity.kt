/*
 * Shows the details of one past invoice. onCreate injects and attaches the presenter, reads the
 * InvoiceID extra and requests that invoice, then getOrderInvoiceSuccess fills the fields from the
 * HistoryInvoiceResponse. onDestroy detaches the presenter again. A useType of "C" marks a company
 * invoice that also shows the taxpayer ID. A non-empty invoicePdfUrl enables a button that opens
 * TicketPDFActivity with that URL.
 */
package com.selvolix.afu.passenger.ui.ticket

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.HistoryInvoiceResponse
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.ticket.contract.HistoryTicketDetailContract
import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketDetailPresenter

import javax.inject.Inject

class HistoryTicketDetailsActivity : BaseActivity(), HistoryTicketDetailContract.View {


    override fun getLayout(): Int = R.layout.activity_history_ticket_details


    @Inject
    lateinit var mHistoryDetailPresenter: HistoryTicketDetailPresenter
    /**
     * Hides the loading indicator shown in onCreate, then maps codes to labels. A useType of "C"
     * shows the taxpayer row with the company label, and any other value hides it with the
     * personal label.
     */
    override fun getOrderInvoiceSuccess(t: HistoryInvoiceResponse) {
        dismissLoading()
        if (t.useType == "C") {
            findViewById<LinearLayout>(R.id.llTicketNum).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTicketNum).text = t.taxpayerID
            findViewById<TextView>(R.id.tvTicketUse).text = "企业"
        } else {
            findViewById<LinearLayout>(R.id.llTicketNum).visibility = View.GONE
            findViewById<TextView>(R.id.tvTicketUse).text = "个人"
        }
        findViewById<TextView>(R.id.tvTicketStatus).text = t.statusName
        // An isPaper of "0" means a paper invoice; any other value, including an empty one, shows
        // electronic.
        if (t.isPaper == "0") {
            findViewById<TextView>(R.id.tvInvoiceType).text = "纸质发票"
        } else {
            findViewById<TextView>(R.id.tvInvoiceType).text = "电子发票"
        }
        findViewById<TextView>(R.id.tvTicketCompanyName).text = t.inTital
        findViewById<TextView>(R.id.tvTicketContent).text = t.content
        // The amount is shown as received with a currency sign in front, and the owner line reads
        // name(phone).
        findViewById<TextView>(R.id.tvTicketPrice).text = "¥" + t.amountTotal
        findViewById<TextView>(R.id.tvTicketOwner).text = t.invoiceName + "(" + t.invoicePhone + ")"
        findViewById<TextView>(R.id.etTicketMail).text = t.email
        findViewById<TextView>(R.id.etTicketRemark).text = t.remark
        findViewById<TextView>(R.id.etTicketAddress).text = t.address
        // The PDF button is only made visible and wired when a URL is present; otherwise its
        // visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(t.invoicePdfUrl)) {
            findViewById<TextView>(R.id.tvLogin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLogin).setOnClickListener {
                startActivity(Intent(this, TicketPDFActivity::class.java).putExtra("url", t.invoicePdfUrl))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mHistoryDetailPresenter.attachView(this)
        // The id comes from the InvoiceID extra and is passed unchanged to the presenter.
        val id = intent.getStringExtra("InvoiceID")
        showLoading()
        mHistoryDetailPresenter.getOrderInvoiceDetail(this, id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate.
        mHistoryDetailPresenter.detachView()
    }

}
