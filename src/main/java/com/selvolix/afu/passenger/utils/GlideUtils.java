/*
 * Wraps Glide loads of a URL into an ImageView with a placeholder and a cross-fade; one variant
 * applies GlideCircleTransform, the other caches on disk with DiskCacheStrategy.ALL.
 */
package com.selvolix.afu.passenger.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.utils.glide.GlideCircleTransform;

public class GlideUtils {

    /**
     * Uses Glide's default disk caching, unlike loadUrlForGoods; R.mipmap.icon shows until the
     * image arrives.
     */
    public static void loadUrlForCircleHead(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .placeholder(R.mipmap.icon)
                .crossFade()
                .into(imageView);
    }

    /**
     * Keeps both the original download and the resized result on disk through
     * DiskCacheStrategy.ALL, and shows R.mipmap.ic_splash meanwhile.
     */
    public static void loadUrlForGoods(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_splash)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }
}
