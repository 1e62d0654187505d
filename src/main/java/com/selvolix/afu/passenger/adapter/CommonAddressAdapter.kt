/*
 * Binds each saved Address to a row, with its address as the main line and addressInfo as the
 * second line. Inflation and view reuse come from CommonAdapter.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Address

/**
 * 通常地点适配器
 */
class CommonAddressAdapter(list: List<Address>, mContext: Context, layoutID: Int) :
        CommonAdapter<Address>(mContext, list, layoutID) {
    override fun handleItem(position: Int, item: Address, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvAddress).text = item.address
        holder.get<TextView>(R.id.tvAddressInfo).text = item.addressInfo
    }
}
