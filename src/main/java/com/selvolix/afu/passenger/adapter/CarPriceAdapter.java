/*
 * Binds each CarTypeParentResponse to a row showing its category name and its amount prefixed with
 * "¥". The item's selected flag picks the row background and text colours, and a "全部" category
 * hides the price.
 */
package com.selvolix.afu.passenger.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.response.CarTypeParentResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarPriceAdapter extends CommonAdapter<CarTypeParentResponse> {

    private int index;
    private Context context;

    public CarPriceAdapter(Context context, int layoutId, List<CarTypeParentResponse> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CarTypeParentResponse carType, int position) {
        holder.setText(R.id.tvCarType, carType.getCategoryName());
        // This is an exact match on the name, and a null category name throws NullPointerException
        // here.
        if (carType.getCategoryName().equals("全部")) {
            holder.getView(R.id.tvCarPrice).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tvCarPrice).setVisibility(View.VISIBLE);
        }

        // Selected rows get stroke_red_solid_red with white type and price text; unselected rows
        // get shape_white with #333333 type text and #d62f2f price text.
        holder.getView(R.id.llCarPrice).setBackgroundResource(carType.isSelected() ? R.drawable.stroke_red_solid_red : R.drawable.shape_white);
        holder.setTextColor(R.id.tvCarType, Color.parseColor(carType.isSelected() ? "#ffffff" : "#333333"));
        holder.setTextColor(R.id.tvCarPrice, Color.parseColor(carType.isSelected() ? "#ffffff" : "#d62f2f"));
        // The amount is concatenated as returned, so 35 gives "¥35". The text is set even when the
        // price view is hidden.
        holder.setText(R.id.tvCarPrice, "¥" + carType.getCategoryAmount());

        holder.setText(R.id.tvCarType, carType.getCategoryName());
    }


    public void setIndex(int index) {
        this.index = index;
    }

}
