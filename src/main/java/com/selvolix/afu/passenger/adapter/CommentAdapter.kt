/*
 * Shows one row per rating criterion, with its name and a star bar, and writes each rating the
 * user picks back into that item's score as a whole number.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.RatingBar
import android.widget.TextView
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.StandardData

/**
 * 评论适配器
 */
class CommentAdapter(list: List<StandardData>, mContext: Context, layoutID: Int) :
        CommonAdapter<StandardData>(mContext, list, layoutID) {
    /**
     * Holds the same list reference passed to the base class, so writes through it change the
     * items being displayed.
     */
    var list: List<StandardData> = list
    override fun handleItem(position: Int, item: StandardData, holder: ViewHolder, isRecycle: Boolean) {
        holder.get<TextView>(R.id.tvStandardName).text = item.standardName
        // The rating is truncated, so 3.5 is stored as "3". The listener is replaced first on every
        // bind, so it writes to the row currently shown.
        holder.get<RatingBar>(R.id.rb).onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            list[position].score  = rating.toInt().toString()
        }
        // A score sets the bar's rating, "3" gives three of its stars; an empty score gives a
        // five-star bar, and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(item.score))  holder.get<RatingBar>(R.id.rb).rating = item.score.toFloat() else holder.get<RatingBar>(R.id.rb).numStars = 5

    }
}
