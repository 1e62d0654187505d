/*
 * Attraction (景点) dialog opened from the recommendation strip of the order details: the name,
 * the photos in a BGABanner filled by BGABannerAdapter, and the description, with a close button.
 * It shows as soon as it is built.
 */
package com.selvolix.afu.passenger.ui.order

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.BGABannerAdapter
import com.selvolix.afu.passenger.bean.response.JingDianResponse

class JDDialog(activity: Activity, jingDian: JingDianResponse) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_jd_dialog)
        findViewById<TextView>(R.id.tvDialogTitle).text = jingDian.name
        findViewById<TextView>(R.id.tvDialogMessage).text = jingDian.description
        val banner = findViewById<BGABanner>(R.id.bannerJD)
        val photos = jingDian.photoData
        if (photos.isNullOrEmpty()) {
            banner.visibility = View.GONE
        } else {
            val adapter = BGABannerAdapter()
            adapter.setParames(activity, photos)
            banner.setAdapter(adapter)
            banner.setData(photos, null)
        }
        findViewById<View>(R.id.tvDialogClose).setOnClickListener { dismiss() }
        show()
    }
}
