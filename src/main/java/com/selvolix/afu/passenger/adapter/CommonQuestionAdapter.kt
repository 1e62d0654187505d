/*
 * Binds the question text of each Question to one row through CommonAdapter's inflation and view
 * caching.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.Question

/**
 * 常见问题适配器
 */
class CommonQuestionAdapter(list: List<Question>, mContext: Context, layoutID: Int) :
        CommonAdapter<Question>(mContext, list, layoutID) {
    override fun handleItem(position: Int, item: Question, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvQuestion).text = item.question
    }
}
