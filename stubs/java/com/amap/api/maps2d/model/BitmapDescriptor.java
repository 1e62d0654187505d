// Stand-in for AMap's map renderer: an image for the map (nothing is drawn).
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
}
