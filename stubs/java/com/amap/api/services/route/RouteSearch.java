// Stand-in for AMap's search servers (drive routes): the great-circle line between two points, passing the nearest places of /places.json.
package com.amap.api.services.route;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's servers, no roads are followed: duration assumes 30 km/h, and an end that is null
 * or 100 km or more from every listed place gives a null result with code 1800.
 */
public class RouteSearch {
    private static final double SPEED = 30 / 3.6, REACH = 100000; // average m/s; farthest m from a known place
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);
        void onDriveRouteSearched(DriveRouteResult result, int rCode);
        void onWalkRouteSearched(WalkRouteResult result, int rCode);
        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Only the ends are kept; mode, waypoints and avoidances are ignored.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    /** Steps are named by the places nearest to 11 points along the line, repeats merged. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint a = query.fromAndTo.from, b = query.fromAndTo.to;
        DriveRouteResult r = null;
        if (known(a) && known(b)) {
            double d = Places.metres(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 0; i <= 10; i++) {
                String road = Places.nearest(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * i / 10,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * i / 10).name;
                if (steps.isEmpty() || !steps.get(steps.size() - 1).getRoad().equals(road)) steps.add(new DriveStep(road));
            }
            r = new DriveRouteResult(new DrivePath((float) d, Math.round(d / SPEED), steps));
        }
        DriveRouteResult result = r;
        Places.post(() -> listener.onDriveRouteSearched(result, result == null ? Places.NO_RESULT : AMapException.CODE_AMAP_SUCCESS));
    }

    private static boolean known(LatLonPoint p) {
        Places.Place n = p == null ? null : Places.nearest(p.getLatitude(), p.getLongitude());
        return n != null && Places.metres(p.getLatitude(), p.getLongitude(), n.lat, n.lng) < REACH;
    }
}
