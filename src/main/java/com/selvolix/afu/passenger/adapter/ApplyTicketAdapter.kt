/*
 * Lists invoice records with start, end, departure time, amount and a checked or unchecked icon.
 * Rows are grouped under a company heading that is shown only where the company changes from the
 * row above.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.InvoiceResponse

class ApplyTicketAdapter(list: List<InvoiceResponse>, mContext: Context, layoutID: Int) :
        CommonAdapter<InvoiceResponse>(mContext, list, layoutID) {
    override fun handleItem(position: Int, item: InvoiceResponse, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvTicketStart).text = item.startName
        holder.get<TextView>(R.id.tvTicketEnd).text = item.endName
        holder.get<TextView>(R.id.tvTicketTime).text = item.departureTime
        holder.get<TextView>(R.id.tvTicketPrice).text = item.orderAmount
        // The icon reflects isCheck only at bind time, so a row changes its icon only after
        // isCheck is changed on the item and the row is bound again.
        holder.get<ImageView>(R.id.ivCheckStatus).setImageResource(
                if (item.isCheck) R.mipmap.ic_tickets_check else R.mipmap.ic_tickets_uncheck
        )
        holder.get<TextView>(R.id.tvCompanyName).text = item.headquartersName

        // 如果公司名称为第一个，或者与上一个不相同则显示,否则不显示
        if (position == 0) {
            holder.get<TextView>(R.id.tvCompanyName).visibility = View.VISIBLE
        } else {
            // Compares against the previous item in list order, so grouping only works when the
            // list is sorted by company. For companies A, A, B the heading shows on rows 0 and 2.
            // Visibility is set in every branch because a recycled row keeps its old state.
            if (item.headquartersName == getItem(position - 1).headquartersName) {
                holder.get<TextView>(R.id.tvCompanyName).visibility = View.GONE
            } else {
                holder.get<TextView>(R.id.tvCompanyName).visibility = View.VISIBLE
            }
        }
    }
}
