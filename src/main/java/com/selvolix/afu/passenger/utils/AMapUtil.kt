/*
 * Copies latitude, then longitude, from a map LatLng into a new search-service LatLonPoint.
 */
package com.selvolix.afu.passenger.utils

import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * 地图坐标转换：地图的 LatLng 转为搜索服务的 LatLonPoint。
 */
object AMapUtil {
    fun convertToLatLonPoint(latLng: LatLng): LatLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
}
