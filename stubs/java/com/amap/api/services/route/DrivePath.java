// Stand-in for AMap's search servers: one drive route (metres, seconds, steps; no tolls known).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final float distance;
    private final long duration;
    private final List<DriveStep> steps;

    DrivePath(float distance, long duration, List<DriveStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public float getDistance() { return distance; }
    public long getDuration() { return duration; }
    public float getTolls() { return 0; }
    public List<DriveStep> getSteps() { return steps; }
}
