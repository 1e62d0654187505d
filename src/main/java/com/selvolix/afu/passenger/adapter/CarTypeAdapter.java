/*
 * Binds each CarType to a row showing its name in #d62f2f when isSelected is true and #929292
 * otherwise. Because the colour comes only from that flag, a changed selection shows only after
 * the adapter rebinds the row.
 */
package com.selvolix.afu.passenger.adapter;

import android.content.Context;
import android.graphics.Color;

import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarType;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends CommonAdapter<CarType> {

    private List<Integer> status = new ArrayList<>();
    private int index;
    private Context context;


    public CarTypeAdapter(Context context, int layoutId, List<CarType> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CarType carType, int position) {
        holder.setText(R.id.tvCarType, carType.getName());
        holder.setTextColor(R.id.tvCarType, Color.parseColor(carType.isSelected() ? "#d62f2f" : "#929292"));
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
