/*
 * A plain RecyclerView subclass adding no behaviour; the AttributeSet constructor is the one
 * layout inflation calls.
 */
package com.selvolix.afu.passenger.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 选车页的车型价格横条（布局中按类名使用）。
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
