/*
 * Binds each TicketHistory to a row of the list that CommonAdapter builds. The apply date, total
 * amount and status name go into their TextViews, and the status text is coloured by its status
 * code.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.TicketHistory

class TicketHistoryAdapter(list: List<TicketHistory>, mContext: Context, layoutID: Int) : CommonAdapter<TicketHistory>(mContext, list, layoutID) {

    override fun handleItem(position: Int, item: TicketHistory, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvFinishTime)?.setText(item.applyDate)
        holder.get<TextView>(R.id.tvCarPrice)?.setText(item.amountTotal)
        // Only the status code "10" gives green text; every other code gives red.
        holder.get<TextView>(R.id.tvStatus)?.setTextColor(Color.parseColor(if (item.statusCode.equals("10")) "#92ca40" else "#d62f2f"))
        holder.get<TextView>(R.id.tvStatus)?.setText(item.statusName)
    }
}
