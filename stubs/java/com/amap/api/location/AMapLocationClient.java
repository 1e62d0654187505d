// Stand-in for AMap's location device: a fix at the place of /places.json named by system property stub.location (default: the first).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {}

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) {}

    /** The fix comes later on the main thread; a failed one only after a 2 s timeout. */
    public void startLocation() {
        stopLocation();
        String name = System.getProperty("stub.location");
        Places.Place p = name == null ? Places.ALL.get(0) : Places.named(name);
        AMapLocation location = new AMapLocation(p, name);
        handler.postDelayed(() -> {
            if (listener != null) listener.onLocationChanged(location);
        }, p == null ? 2000 : 0);
    }

    public void stopLocation() { handler.removeCallbacksAndMessages(null); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
