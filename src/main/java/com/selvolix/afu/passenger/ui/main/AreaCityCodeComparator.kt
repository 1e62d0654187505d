/*
 * Orders AreaResponse items by the first character of cityCode only. Items sharing it compare
 * equal, and an empty cityCode throws.
 */
package com.selvolix.afu.passenger.ui.main

import com.selvolix.afu.passenger.bean.response.AreaResponse

object AreaCityCodeComparator : Comparator<AreaResponse> {


    override fun compare(o1: AreaResponse, o2: AreaResponse): Int {
        val firstKey = o1.cityCode.substring(0, 1)
        val secondKey = o2.cityCode.substring(0, 1)
        return firstKey.compareTo(secondKey)
    }


}
