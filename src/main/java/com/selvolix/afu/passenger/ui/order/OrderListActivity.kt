/*
 * Shows the member's orders page by page in a ListView inside a pull-to-refresh layout. onCreate
 * fills one shared CreateOrder request with HID, token, order type "N", page size 10 and page 1,
 * then asks the injected presenter for orders. The presenter answers through
 * GetMemberOrderSuccess, which appends rows, or noData, which stops loading and marks that there
 * is no more data. Pull-to-refresh and the "refreshOrder" bus event clear the list and reset the
 * page index to 1, while load-more raises the index on the same request object. The presenter is
 * attached in onCreate before any request and detached in onDestroy.
 */
package com.selvolix.afu.passenger.ui.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import cn.bingoogolapple.titlebar.BGATitleBar

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.OrderHistoryAdapter
import com.selvolix.afu.passenger.bean.CreateOrder
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.order.contract.OrderListContract
import com.selvolix.afu.passenger.ui.order.presenter.OrderListPresenter

import java.util.ArrayList

import javax.inject.Inject

class OrderListActivity : BaseActivity(), OrderListContract.View {
    override fun getLayout(): Int = R.layout.activity_order_list
    lateinit var mAdapter: OrderHistoryAdapter
    @Inject
    lateinit var mOrderListPresenter : OrderListPresenter
    var list:ArrayList<OrderDetailResponse> = ArrayList()
    override fun noData() {
        dismissLoading()
        // Both finish calls are made because either a refresh or a load-more may have led here,
        // and the null check skips them when the layout is not found.
        if(findViewById<SmartRefreshLayout>(R.id.sfl)!=null){
            findViewById<SmartRefreshLayout>(R.id.sfl).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.sfl).finishLoadMoreWithNoMoreData()
        }

    }

    override fun GetMemberOrderSuccess(detail: List<OrderDetailResponse>) {
        dismissLoading()
        if(findViewById<SmartRefreshLayout>(R.id.sfl)!=null){
            findViewById<SmartRefreshLayout>(R.id.sfl).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.sfl).finishLoadMore()
        }
        // Rows are appended, never replaced, so a refresh depends on list being cleared first; for
        // example, page 2 of 10 rows lands at positions 10 to 19 after page 1.
        list.addAll(detail)
        mAdapter.notifyDataSetChanged()
        findViewById<ListView>(R.id.lvOrder).setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes straight into list, the adapter's backing list, so the
                // tapped row's OrderDetailResponse is sent to OrderDetailsActivity as the "order"
                // extra.
                startActivity(Intent(this@OrderListActivity,OrderDetailsActivity::class.java).putExtra("order",list[position]))
            }

        })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate.
        mOrderListPresenter.detachView()
    }
    override fun onResume() {
        super.onResume()
    }
    var oldList:ArrayList<OrderDetailResponse> = ArrayList()
    var createOrder:CreateOrder = CreateOrder()
    var pageIndex:Int=1
    var pageCount :Int=10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because mOrderListPresenter is lateinit and unset
        // until inject runs.
        activityComponent().inject(this)
        mOrderListPresenter.attachView(this)
        createOrder.data.setHID(AfuServiceFactory.HID)
        createOrder.data.setTokenID(AfuServiceFactory.tokenID)
        createOrder.data.setOrderType("N")
        createOrder.setPageCount(pageCount)
        createOrder.setPageIndex(pageIndex)
        // The adapter holds the same list instance that the callbacks add to and clear, so
        // notifyDataSetChanged after either change shows it.
        mAdapter = OrderHistoryAdapter(list,this,R.layout.item_order)
        findViewById<ListView>(R.id.lvOrder).adapter=mAdapter
        showLoading()
        // dismissLoading is called in both result callbacks, ending the indicator shown just
        // above.
        mOrderListPresenter.GetMemberOrder(this,createOrder)
        var tital = findViewById<BGATitleBar>(R.id.titlebar)
        tital.rightCtv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@OrderListActivity,HistoryOrderListActivity::class.java))
            }
        })

        findViewById<SmartRefreshLayout>(R.id.sfl).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.sfl).setEnableLoadMore(true)

        findViewById<SmartRefreshLayout>(R.id.sfl).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing first means the success callback appends page 1 to an empty list.
                list.clear()
                mAdapter.notifyDataSetChanged()
                createOrder.setPageIndex(1)
                mOrderListPresenter.GetMemberOrder(this@OrderListActivity,createOrder)
            }

        })

        findViewById<SmartRefreshLayout>(R.id.sfl).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The index is read back from createOrder, not from the pageIndex field, which
                // stays 1; after the first load it goes 1 to 2, then 3 on the next load-more.
                createOrder.setPageIndex(createOrder.pageIndex+1)
                mOrderListPresenter.GetMemberOrder(this@OrderListActivity,createOrder)
            }

        })
    }
    /**
     * Runs for RxBus events tagged "refreshOrder"; it resets like pull-to-refresh but also shows
     * the loading indicator, and the String payload is not read.
     */
    @Subscribe(tags = [Tag("refreshOrder")])
    fun refreshOrder(ignored: String) {
        showLoading()
        list.clear()
        mAdapter.notifyDataSetChanged()
        createOrder.setPageIndex(1)
        mOrderListPresenter.GetMemberOrder(this,createOrder)
    }
}
