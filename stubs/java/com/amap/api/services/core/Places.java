// Stand-in for AMap's search servers: the place list /places.json (stubs/data) the map, location and search stand-ins answer from.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list is read once as the class loads; a missing or malformed /places.json makes that load
 * fail with an IllegalStateException, and no query reaches AMap's servers.
 */
public final class Places {
    public static final int NO_RESULT = 1800;
    public static final List<Place> ALL = load();

    public static final class Place {
        public final String name, address, adcode, city;
        public final double lat, lng;

        Place(JSONObject o) {
            name = o.optString("name"); address = o.optString("address"); adcode = o.optString("adcode");
            city = o.optString("city"); lat = o.optDouble("lat"); lng = o.optDouble("lng");
        }

        public LatLonPoint point() { return new LatLonPoint(lat, lng); }
    }

    private static List<Place> load() {
        try (InputStream in = Places.class.getResourceAsStream("/places.json")) {
            JSONArray a = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(new Place(a.getJSONObject(i)));
            return list;
        } catch (Exception e) {
            throw new IllegalStateException("/places.json", e);
        }
    }

    public static Place named(String name) {
        for (Place p : ALL) if (p.name.equals(name)) return p;
        return null;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : ALL) if (best == null || metres(lat, lng, p.lat, p.lng) < metres(lat, lng, best.lat, best.lng)) best = p;
        return best;
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A blank city means anywhere; "北京" and "北京市" name the same city. */
    public static boolean inCity(Place p, String city) {
        return city == null || p.city.contains(city) || city.contains(p.city);
    }

    /** Answers reach the caller later on the main thread, as from a server. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
