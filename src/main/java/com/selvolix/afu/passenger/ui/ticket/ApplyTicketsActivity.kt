/*
 * Lists the orders that can still be invoiced, lets the passenger tick them one by one or all at
 * once, and passes the chosen ones to the invoice details screen. onCreate injects and attaches
 * the presenter, then requests the orders. getReadyInvoiceSuccess keeps only orders with flg equal
 * to 1 in list, which the adapter, the click handlers and the totals all share. Every tick change
 * goes through changeCheckStatus, which recounts checkNum and checkPrice from list, so the summary
 * line and the Next button see the same numbers. A refreshTicket bus event reloads the list the
 * same way.
 */
package com.selvolix.afu.passenger.ui.ticket

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cn.bingoogolapple.titlebar.BGATitleBar

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.ApplyTicketAdapter
import com.selvolix.afu.passenger.bean.CreateInvoice
import com.selvolix.afu.passenger.bean.CreateInvoiceOrderData
import com.selvolix.afu.passenger.bean.response.InvoiceResponse
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.ticket.contract.ApplyTicketContract
import com.selvolix.afu.passenger.ui.ticket.presenter.ApplyTicketPresenter
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

class ApplyTicketsActivity : BaseActivity(), ApplyTicketContract.View {

    @Inject
    lateinit var mApplyTicketPresenter: ApplyTicketPresenter

    /**
     * Count of ticked orders, recomputed from list by changeCheckStatus; Next refuses to continue
     * while it is 0.
     */
    var checkNum: Int = 0
    var checkPrice: Double = 0.0
    /**
     * State of the select-all toggle; the llCheckAll click flips it, and changeTicketData copies
     * it onto every order.
     */
    var isCheckAll: Boolean = false
    lateinit var mAdapter: ApplyTicketAdapter
    var list = ArrayList<InvoiceResponse>()
    override fun getLayout(): Int = R.layout.activity_apply_tickets

    /**
     * Runs on every load, refreshes included, and builds a new adapter over list instead of
     * reusing the old one.
     */
    override fun getReadyInvoiceSuccess(t: List<InvoiceResponse>) {
        dismissLoading()
        // Clearing first keeps a reload from adding the same orders twice.
        list.clear()
        for (invoice in t) {
            if (invoice.flg == 1) {
                list.add(invoice)
            }
        }
        mAdapter = ApplyTicketAdapter(list, this@ApplyTicketsActivity, R.layout.item_apply_tickets)
        findViewById<ListView>(R.id.lvTickets).adapter = mAdapter
        // The position indexes list directly, so list and the adapter must hold the same rows in
        // the same order.
        findViewById<ListView>(R.id.lvTickets).setOnItemClickListener { parent, view, position, id ->
            list[position].isCheck = !list[position].isCheck
            // Recount before notifying, so the summary and the rows change together.
            changeCheckStatus()
            mAdapter.notifyDataSetChanged()
        }
        // Recount once after loading, so the summary shows any isCheck values the received orders
        // already carry.
        changeCheckStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        mApplyTicketPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mApplyTicketPresenter.attachView(this)
        showLoading()
        mApplyTicketPresenter.getReadyInvoice(this)
        // Flips the select-all icon, label and flag, then applies the new flag to every order.
        findViewById<LinearLayout>(R.id.llCheckAll).setOnClickListener {
            if (isCheckAll) {
                findViewById<ImageView>(R.id.ivCheckAll).setImageResource(R.mipmap.ic_tickets_uncheck)
                findViewById<TextView>(R.id.tvCheckAll).text = "全选"
                isCheckAll = false
            } else {
                findViewById<ImageView>(R.id.ivCheckAll).setImageResource(R.mipmap.ic_tickets_check)
                findViewById<TextView>(R.id.tvCheckAll).text = "取消全选"
                isCheckAll = true
            }
            changeTicketData()
        }


        findViewById<BGATitleBar>(R.id.titlebar).rightCtv.setOnClickListener {
            //开票记录
            startActivity(Intent(this, TicketsHistoryActivity::class.java))
        }
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // With nothing ticked, an error toast is shown and no screen opens.
            if (checkNum == 0) {
                CommonToast.showError(this, "请选择需要开票的订单")
                return@setOnClickListener
            }
            val create = CreateInvoice()
            val ordernums = arrayListOf<CreateInvoiceOrderData>()

            var price: Double = 0.0
            var company: String = ""
            // The first ticked order sets company, and a later ticked order under a different
            // headquartersName aborts with an error, so one invoice never mixes companies; ticking
            // A, A, B stops at B.
            for (response in list) {
                if (response.isCheck) {
                    if (TextUtils.isEmpty(company)) {
                        company = response.headquartersName
                    }
                    if (company != response.headquartersName) {
                        CommonToast.showError(this, "请选择相同公司的订单")
                        return@setOnClickListener
                    }
                    var order: CreateInvoiceOrderData = CreateInvoiceOrderData()
                    order.orderAmount = response.orderAmount
                    order.orderNumber = response.orderNumber
                    ordernums.add(order)
                    price += response.orderAmount.toDouble()
                }
            }
            // Orders of 12.5 and 30 give a price of 42.5 and an amountTotal of "42.50".
            var allPrice = String.format("%.2f", price)
            create.amountTotal = allPrice
            create.orderData = ordernums
            //开票选择
            startActivity(Intent(this, ApplyTicketDetailsActivity::class.java).putExtra("create", create))
        }
    }

    /**
     * Runs when the refreshTicket tag is posted on the bus; it shows loading and reloads, so
     * getReadyInvoiceSuccess rebuilds list and the adapter.
     */
    @Subscribe(tags = [Tag("refreshTicket")])
    fun refreshTicket(ignored: String) {
        showLoading()
        mApplyTicketPresenter.getReadyInvoice(this)
    }

    /*
     * 改变全选的数据
     */
    private fun changeTicketData() {
        // This early return on an empty list also keeps mAdapter, which is only assigned once
        // orders arrive, from being used before the first load.
        if (list.size == 0) return
        for (response in list) {
            response.isCheck = isCheckAll
        }
        mAdapter.notifyDataSetChanged()
        changeCheckStatus()
    }

    /**
     * Recomputes the count and total from scratch on every call, so repeated calls never add up
     * twice.
     */
    private fun changeCheckStatus() {
        checkNum = 0
        checkPrice = 0.0
        for (response in list) {
            if (response.isCheck) {
                checkNum++
                checkPrice += response.orderAmount.toDouble()
            }
        }
        // When every order is ticked, the select-all control switches to its checked icon and
        // cancel label; otherwise back to select-all.
        if (checkNum == list.size && list.isNotEmpty()) {
            findViewById<ImageView>(R.id.ivCheckAll).setImageResource(R.mipmap.ic_tickets_check)
            findViewById<TextView>(R.id.tvCheckAll).text = "取消全选"
            isCheckAll = true
        } else {
            findViewById<ImageView>(R.id.ivCheckAll).setImageResource(R.mipmap.ic_tickets_uncheck)
            findViewById<TextView>(R.id.tvCheckAll).text = "全选"
            isCheckAll = false
        }
        // Ticks at 12.5 and 30 give a checkNum of 2 and a priceText of "￥42.50"; both go into bold
        // coloured tags that Html.fromHtml renders.
        var priceText = String.format("￥%1\$.2f", checkPrice)
        var html = String.format("<strong><font color=\"#fcd88c\">%s</font></strong> 个行程，共<strong><font color=\"#fcd88c\">%s</font></strong> 元",
                checkNum, priceText)
        findViewById<TextView>(R.id.tvAllData).text = Html.fromHtml(html)
    }

    private fun initTicket() {

    }


}
