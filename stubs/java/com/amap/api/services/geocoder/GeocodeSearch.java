// Stand-in for AMap's search servers (geocoding): finds places of /places.json by name, or the nearest one to a point.
package com.amap.api.services.geocoder;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    /** Names the nearest place: its address followed by its name. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint at = query.getPoint();
        Places.Place p = Places.nearest(at.getLatitude(), at.getLongitude());
        RegeocodeResult r = p == null ? null : new RegeocodeResult(query, new RegeocodeAddress(p.address + p.name, p.adcode));
        Places.post(() -> listener.onRegeocodeSearched(r, r == null ? Places.NO_RESULT : AMapException.CODE_AMAP_SUCCESS));
    }

    /** Places of the city whose name is in the text, or which contain the text after the city's name. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String text = query.name, city = query.city == null ? "" : query.city;
        int i = city.isEmpty() ? -1 : text.lastIndexOf(city);
        String tail = i < 0 ? text : text.substring(i + city.length());
        List<GeocodeAddress> found = new ArrayList<>();
        for (Places.Place p : Places.ALL)
            if (Places.inCity(p, city) && (text.contains(p.name) || !tail.isEmpty() && p.name.contains(tail)))
                found.add(new GeocodeAddress(p.adcode, p.point()));
        GeocodeResult r = found.isEmpty() ? null : new GeocodeResult(found);
        Places.post(() -> listener.onGeocodeSearched(r, r == null ? Places.NO_RESULT : AMapException.CODE_AMAP_SUCCESS));
    }
}
