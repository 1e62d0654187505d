/*
 * Shows the member's history orders as a paged list with pull-to-refresh and load-more. onCreate
 * fills one CreateOrder request and asks OrderListPresenter for page 1. The presenter answers
 * through GetMemberOrderSuccess, which appends rows, or through noData, which stops further
 * loading. Refresh and load-more reuse that same request object and change only pageIndex.
 */
package com.selvolix.afu.passenger.ui.order

import android.content.Intent
import android.os.Bundle

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.OrderHistoryAdapter
import com.selvolix.afu.passenger.bean.CreateOrder
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.order.contract.OrderListContract
import com.selvolix.afu.passenger.ui.order.presenter.OrderListPresenter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_history_order_list.*

/**
 * description: 历史订单列表
 */
class HistoryOrderListActivity : BaseActivity(), OrderListContract.View {
    lateinit var mAdapter: OrderHistoryAdapter
    @Inject
    lateinit var mOrderListPresenter: OrderListPresenter
    var list: ArrayList<OrderDetailResponse> = ArrayList()
    var createOrder: CreateOrder = CreateOrder()
    var PageIndex = 1
    var PageCount = 10
    override fun GetMemberOrderSuccess(detail: List<OrderDetailResponse>) {
        dismissLoading()
        // One callback serves both refresh and load-more, so both indicators are stopped whichever
        // gesture started the request.
        if (sfl != null) {
            sfl.finishRefresh()
            sfl.finishLoadMore()
        }
        list.addAll(detail)
        mAdapter.notifyDataSetChanged()
        // A tap opens the order at the same index in list, which the adapter also displays, so
        // positions match the rows. The listener is set again on every page.
        lvHistoryOrder.setOnItemClickListener { parent, view, position, id ->
            startActivity(Intent(this, OrderDetailsActivity::class.java).putExtra("order", list[position]))
        }
    }

    override fun noData() {
        dismissLoading()
        if (sfl != null) {
            sfl.finishRefresh()
            sfl.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mOrderListPresenter.detachView()
    }

    override fun getLayout(): Int {
        return R.layout.activity_history_order_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        mOrderListPresenter.attachView(this)

        mAdapter = OrderHistoryAdapter(list, this, R.layout.item_order)
        lvHistoryOrder.adapter = mAdapter

        sfl.setEnableRefresh(true)//刷新
        sfl.setEnableLoadMore(true)//加载
        sfl.setOnRefreshListener {
            // Refresh drops all loaded rows and restarts from page 1, so the next success rebuilds
            // the list from the start.
            list.clear()
            mAdapter.notifyDataSetChanged()
            createOrder.pageIndex = 1
            mOrderListPresenter.GetMemberOrder(this, createOrder)
        }
        sfl.setOnLoadMoreListener {
            // Load-more asks for the next page: after the first load, pageIndex goes from 1 to 2,
            // and the new rows are appended to those already shown.
            createOrder.pageIndex = createOrder.pageIndex + 1
            mOrderListPresenter.GetMemberOrder(this, createOrder)
        }
        showLoading()

        // These fields are set once here and are carried by every later refresh and load-more
        // request.
        createOrder.data.hid = AfuServiceFactory.HID
        createOrder.data.tokenID = AfuServiceFactory.tokenID
        createOrder.data.orderType = "H"
        createOrder.pageCount = PageCount
        createOrder.pageIndex = PageIndex
        mOrderListPresenter.GetMemberOrder(this, createOrder)
    }

}
