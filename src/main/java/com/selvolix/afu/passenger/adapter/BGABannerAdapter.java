/*
 * Fills each BGABanner page's ImageView through GlideUtils.loadUrlForGoods with the photo path at
 * the same position in the list given to setParames. Call setParames before the banner binds
 * pages, because until then the list is empty and any fill throws IndexOutOfBoundsException. The
 * model argument is not read.
 */
package com.selvolix.afu.passenger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selvolix.afu.passenger.bean.response.JingDianResponsePhotoData;
import com.selvolix.afu.passenger.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BGABannerAdapter implements BGABanner.Adapter {

    private Context mContext;
    private List<JingDianResponsePhotoData> entities = new ArrayList<>();

    public BGABannerAdapter() {

    }

    public void setParames(Context mContext, List<JingDianResponsePhotoData> entities) {
        this.mContext = mContext;
        this.entities = entities;
    }


    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // The banner's item views must be ImageViews, or this cast throws ClassCastException.
        ImageView imageView = (ImageView) itemView;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtils.loadUrlForGoods(mContext, imageView, entities.get(position).getPhotoPath());
    }
}
