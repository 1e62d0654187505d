/*
 * Inflates one row from the given layout for each string in the list and sets no per-item values.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context

class ChooseSchoolAdapter(list: List<String>, mContext: Context, layoutID: Int) :
        CommonAdapter<String>(mContext, list, layoutID) {
    override fun handleItem(position: Int, item: String, holder: ViewHolder, isRecycle: Boolean) {

    }


}
