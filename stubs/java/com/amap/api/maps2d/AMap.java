// Stand-in for AMap's map renderer: keeps the camera (first at the first place of /places.json) and the location layer; draws nothing.
package com.amap.api.maps2d;

import android.view.View;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.Places;

public class AMap {
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraListener;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    AMap(View view) {
        this.view = view;
        camera = new CameraPosition(new LatLng(Places.ALL.get(0).lat, Places.ALL.get(0).lng), 10);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setLocationSource(LocationSource locationSource) { this.locationSource = locationSource; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** Enabling asks the location source for fixes; each fix centres the camera on it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) locationSource.activate(l -> moveCamera(new CameraUpdate(new LatLng(l.getLatitude(), l.getLongitude()), Float.NaN)));
            else locationSource.deactivate();
        }
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {}

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    /** The camera listener hears the move at once. */
    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        notifyCamera();
    }

    /** The camera listener hears the move when the (instant) animation's turn comes on the main thread. */
    public void animateCamera(CameraUpdate update) {
        camera = update.apply(camera);
        Places.post(this::notifyCamera);
    }

    private void notifyCamera() {
        if (cameraListener == null) return;
        cameraListener.onCameraChange(camera);
        cameraListener.onCameraChangeFinish(camera);
    }

    public Projection getProjection() { return new Projection(view, camera); }
}
