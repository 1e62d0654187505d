// Stand-in for AMap's search servers: one step of a drive route, named by the place it passes.
package com.amap.api.services.route;

public class DriveStep {
    private final String road;

    DriveStep(String road) { this.road = road; }

    public String getRoad() { return road; }
}
