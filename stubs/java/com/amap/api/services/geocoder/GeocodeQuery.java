// Stand-in for AMap's search servers: a geocoding query (place name, city).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String name, city;

    public GeocodeQuery(String locationName, String city) {
        this.name = locationName;
        this.city = city;
    }
}
