// Stand-in for AMap's map renderer: makes map images (nothing is drawn).
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(); }
}
