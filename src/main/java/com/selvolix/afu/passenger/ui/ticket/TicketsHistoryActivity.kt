/*
 * Lists the user's invoice history. onCreate injects the presenter, attaches this view, requests
 * the list and turns off refresh and load-more on sfl. The presenter answers through
 * getOrderInvoiceSuccess, which refills the list, builds a new adapter and opens
 * HistoryTicketDetailActivity with the tapped row's InvoiceID. onDestroy detaches the presenter.
 */
package com.selvolix.afu.passenger.ui.ticket

import android.content.Intent
import android.os.Bundle

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.TicketHistoryAdapter
import com.selvolix.afu.passenger.bean.TicketHistory
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.ticket.contract.HistoryTicketListContract
import com.selvolix.afu.passenger.ui.ticket.presenter.HistoryTicketListPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_tickets_history.*

class TicketsHistoryActivity : BaseActivity(),HistoryTicketListContract.View {
    lateinit var mAdapter: TicketHistoryAdapter
    // Backs the adapter, and the click handler reads list[i], so list and adapter order must
    // match.
    var list : ArrayList<TicketHistory> = ArrayList()

    @Inject
    lateinit var mHistoryTicketListPresenter : HistoryTicketListPresenter

    override fun getOrderInvoiceSuccess(t: List<TicketHistory>) {
        dismissLoading()
        // Clearing first makes a repeated callback replace the rows rather than append to them.
        list.clear()
        list.addAll(t)
        // An empty result marks load-more as finished with no more data.
        if(list.size == 0){
            sfl.finishLoadMoreWithNoMoreData()
        }
        mAdapter = TicketHistoryAdapter(list, this@TicketsHistoryActivity,R.layout.item_tickets_history)
        lvTickets.adapter = mAdapter
        lvTickets.setOnItemClickListener { adapterView, view, i, l ->
            startActivity(Intent(this@TicketsHistoryActivity, HistoryTicketDetailsActivity::class.java)
                    .putExtra("InvoiceID", list[i].getInvoiceID()))
        }

    }

    override fun getLayout() = R.layout.activity_tickets_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the lateinit presenter, or the access throws.
        activityComponent().inject(this)
        // Attach before requesting so the success callback has a view to reach.
        mHistoryTicketListPresenter.attachView(this)
        mHistoryTicketListPresenter.getOrderInvoice(this)
        sfl.setEnableLoadMore(false);
        sfl.setEnableRefresh(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mHistoryTicketListPresenter.detachView()
    }
}
