/*
 * Binds each TrainAndPlane to a list row. The name always goes into tvStation, and the address row
 * appears only when the item has an address.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.TrainAndPlane

class TrainPlaneAdapter(list: List<TrainAndPlane>, mContext: Context, layoutID: Int) : CommonAdapter<TrainAndPlane>(mContext, list, layoutID) {

    override fun handleItem(position: Int, item: TrainAndPlane, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvStation)?.setText(item.name)
        // An empty or null address hides the row with GONE, so it takes no space. Both branches
        // set visibility because a reused row view may still carry the visibility set for an
        // earlier item.
        if (!TextUtils.isEmpty(item.address)) {
            holder.get<TextView>(R.id.tvAddress)?.text = item.address
            holder.get<TextView>(R.id.tvAddress)?.visibility = View.VISIBLE
        } else {
            holder.get<TextView>(R.id.tvAddress)?.visibility = View.GONE
        }
    }
}
