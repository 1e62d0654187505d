// Stand-in for AMap's search servers: one input tip (a place of /places.json).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class Tip {
    private final Places.Place place;

    Tip(Places.Place place) { this.place = place; }

    public String getName() { return place.name; }
    public String getAddress() { return place.address; }
    public String getAdcode() { return place.adcode; }
    public LatLonPoint getPoint() { return place.point(); }
}
