/*
 * Binds each car-type offer to a row: price, seat and baggage limits, a combined type name,
 * company and photo. A shared toll line applies to all rows, and tapping a row's order button
 * forwards the row position to listener.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.CarTypeResponse
import com.selvolix.afu.passenger.utils.GlideUtils

/**
 * 用车品牌选择列表适配器
 */
class CarBrandAdapter(
        list: List<CarTypeResponse>,
        mContext: Context,
        layoutID: Int
) : CommonAdapter<CarTypeResponse>(mContext, list, layoutID) {
    /**
     * One value shared by all rows. Empty or exactly "0.0" hides the toll line, and "12.5" shows
     * "(过路费：12.5元)".
     */
    var toll: String = ""

    /**
     * Must be set before any order button is tapped, because the click handler dereferences it
     * with !!.
     */
    var listener: onClick? = null

    override fun handleItem(
            position: Int,
            item: CarTypeResponse,
            holder: ViewHolder,
            isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvCarPrice).text = "¥" + item.totalAmount
        holder.get<TextView>(R.id.tvPersonNum).text = "≤" + item.seatAmount
        // Shows the text after the first colon, so "a:2" gives "≤2". A value with no colon makes
        // index 1 throw IndexOutOfBoundsException.
        holder.get<TextView>(R.id.tvBagNum).text = "≤" + item.baggage.split(":")[1]
        holder.get<TextView>(R.id.tvCarTypeName).text = item.carstyleName + "-" +
                item.carTypeName + "-" + item.carUseName

        holder.get<TextView>(R.id.tvCompany).text = item.headquartersName

        GlideUtils.loadUrlForGoods(mContext, holder.get<ImageView>(R.id.ivCarPhoto), item.photoPath)
        // The listener is installed again on every bind with the current position, so a recycled
        // button reports the row it now shows.
        holder.get<TextView>(R.id.tvOrder).setOnClickListener {
            listener!!.onclick(position)
        }
        if (!TextUtils.isEmpty(toll) && toll != "0.0") {
            holder.get<TextView>(R.id.tvToll).text = "(过路费：$toll" + "元)"
            holder.get<TextView>(R.id.tvToll).visibility = View.VISIBLE
        } else {
            holder.get<TextView>(R.id.tvToll).text = ""
            // INVISIBLE keeps the view's layout space, so rows with and without a toll have the
            // same height.
            holder.get<TextView>(R.id.tvToll).visibility = View.INVISIBLE
        }
    }


    /**
     * Receives the position of the row whose order button was tapped.
     */
    interface onClick {
        fun onclick(position: Int)
    }
}
