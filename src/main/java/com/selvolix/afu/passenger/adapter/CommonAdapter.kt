/*
 * Base class for list adapters. A subclass passes a list and a row layout and implements only
 * handleItem. getView inflates a row when no recycled view is offered and stores a ViewHolder in
 * its tag. When a view is reused, the holder is taken back from the tag. The item at that position
 * is then passed to handleItem, with a flag telling whether the row was recycled. Count and
 * lookups read data, which starts as the constructor list.
 */
package com.selvolix.afu.passenger.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class CommonAdapter<T>(protected var mContext: Context, item: List<T>, layoutID: Int) : BaseAdapter() {
    /**
     * Set from the constructor and not read in this class. data drives the count, getItem and
     * getView, so assigning data changes what is shown.
     */
    var item: List<T>
    var data: List<T> = item
    var layoutID: Int = 0
    internal var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    init {
        this.item = item
        this.layoutID = layoutID
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): T {
        return data[position]
    }

    /**
     * The id equals the position, so ids do not stay with items when the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        var view = view
        var holder: ViewHolder? = null
        var isRecycle = false
        if (view == null) {
            // Inflated with no parent, so the layout_ attributes on the row layout's root are not
            // applied.
            view = mInflater.inflate(layoutID, null)
            holder = ViewHolder(view)
            view!!.tag = holder
        } else {
            // Assumes every reused view came from this adapter and carries a ViewHolder tag.
            holder = view.tag as ViewHolder?
            isRecycle = true
        }

        // When isRecycle is true the row still shows an earlier item's values, so handleItem must
        // reset every view it changes conditionally.
        handleItem(position, data[position], holder!!, isRecycle)

        return view
    }



    abstract fun handleItem(position: Int, item: T, holder: ViewHolder, isRecycle: Boolean)

    /**
     * Belongs to one row view and caches that row's child views by id for the row's lifetime.
     */
    class ViewHolder(view: View) {
        internal var mViews: SparseArray<View>

        var view: View = view
            internal set

        init {
            this.mViews = SparseArray<View>()
        }


        // 先从缓存中取控件，没有再查找并缓存
        @Suppress("UNCHECKED_CAST")
        operator fun <T : View> get(viewId: Int): T {
            // The first request for an id calls findViewById and caches the result. Later requests
            // read from the SparseArray.
            var view: View? = mViews.get(viewId)
            if (view == null) {
                view = this.view.findViewById(viewId)
                mViews.put(viewId, view)
            }
            return view as T
        }

    }

}
