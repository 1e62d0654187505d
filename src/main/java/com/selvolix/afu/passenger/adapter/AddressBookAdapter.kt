/*
 * Binds each AddressBook entry's name and phone number to a row. Inflation and view caching come
 * from CommonAdapter, and the adapter keeps no state of its own.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.AddressBook

/**
 * 通讯录适配器
 */
class AddressBookAdapter(list: List<AddressBook>, mContext: Context, layoutID: Int) :
        CommonAdapter<AddressBook>(mContext, list, layoutID) {
    override fun handleItem(position: Int, item: AddressBook, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvName).text = item.name
        holder.get<TextView>(R.id.tvPhone).text = item.phone
    }
}
