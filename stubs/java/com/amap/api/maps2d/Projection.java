// Stand-in for AMap's map renderer: Web Mercator (256 px tiles) around the camera, whose target is at the map view's centre.
package com.amap.api.maps2d;

import android.graphics.Point;
import android.view.View;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class Projection {
    private final View view;
    private final CameraPosition camera;

    Projection(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    /** The point is in the map view's pixels. */
    public LatLng fromScreenLocation(Point p) {
        double scale = 256 * Math.pow(2, camera.zoom), s = Math.sin(Math.toRadians(camera.target.latitude));
        double x = (camera.target.longitude + 180) / 360 * scale + p.x - view.getWidth() / 2.0;
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale + p.y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))), x / scale * 360 - 180);
    }
}
