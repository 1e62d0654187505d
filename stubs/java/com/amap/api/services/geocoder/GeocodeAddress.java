// Stand-in for AMap's search servers: one place a geocoding query found.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String adcode;
    private final LatLonPoint point;

    GeocodeAddress(String adcode, LatLonPoint point) {
        this.adcode = adcode;
        this.point = point;
    }

    public String getAdcode() { return adcode; }
    public LatLonPoint getLatLonPoint() { return point; }
}
