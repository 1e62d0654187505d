// Stand-in for AMap's location device: a fix with its city, or an error code and text.
package com.amap.api.location;

import android.location.Location;
import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo, city;

    AMapLocation(Places.Place p, String name) {
        super("lbs");
        errorCode = p == null ? 1 : 0;
        errorInfo = p == null ? "stub.location names no place: " + name : "success";
        city = p == null ? "" : p.city;
        if (p != null) {
            setLatitude(p.lat);
            setLongitude(p.lng);
        }
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getCity() { return city; }
}
