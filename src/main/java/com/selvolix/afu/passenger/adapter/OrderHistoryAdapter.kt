/*
 * Lists past orders with departure time, status name, start and end. The status text is coloured
 * by whether it marks a completed order.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse

class OrderHistoryAdapter(list: List<OrderDetailResponse>, mContext: Context, layoutID: Int) :
        CommonAdapter<OrderDetailResponse>(mContext, list, layoutID) {

    override fun handleItem(position: Int, item: OrderDetailResponse, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvOrderTime).text = item.departureTime
        holder.get<TextView>(R.id.tvOrderCompany).text = item.cStatusName
        holder.get<TextView>(R.id.tvOrderStart).text = item.startName
        // Writes "- -" into the item itself, so the list object keeps the placeholder after
        // binding.
        if(TextUtils.isEmpty(item.endName)){
            item.endName = "- -"
        }
        holder.get<TextView>(R.id.tvOrderEnd).text = item.endName

        // A status containing "完成" gets the highlight colour. Any other status, including null,
        // gets grey. The colour is set in both branches so a recycled row does not keep the
        // previous colour.
        if (item.cStatusName?.contains("完成") == true) {
            holder.get<TextView>(R.id.tvOrderCompany).setTextColor(Color.parseColor("#92ca40"))
        } else {
            holder.get<TextView>(R.id.tvOrderCompany).setTextColor(Color.parseColor("#999999"))
        }
    }
}
