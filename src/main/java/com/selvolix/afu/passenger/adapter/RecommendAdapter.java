/*
 * Binds each JingDianResponse to a row whose ivJingDian image is loaded with
 * GlideUtils.loadUrlForCircleHead from the first photo's path. Any further photos are not shown
 * here.
 */
package com.selvolix.afu.passenger.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.response.JingDianResponse;
import com.selvolix.afu.passenger.bean.response.JingDianResponsePhotoData;
import com.selvolix.afu.passenger.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends CommonAdapter<JingDianResponse> {


    private List<Integer> status = new ArrayList<>();
    private int index;
    private Context context;

    public RecommendAdapter(Context context, int layoutId, List<JingDianResponse> datas) {
        super(context, layoutId, datas);
        this.context = context;

    }

    @Override
    protected void convert(ViewHolder holder, JingDianResponse jingDianResponse, int position) {
        // A spot without photos shows the placeholder.
        List<JingDianResponsePhotoData> photos = jingDianResponse.getPhotoData();
        // The null test comes first and || short-circuits, so get(0) runs only on a non-empty
        // list. For example, photos [a, b] load a's path, while null or [] pass null.
        GlideUtils.loadUrlForCircleHead(context, (ImageView) holder.getView(R.id.ivJingDian), photos == null || photos.isEmpty() ? null : photos.get(0).getPhotoPath());
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
