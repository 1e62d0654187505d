// Stand-in for AMap's search servers: the answer to a drive route query.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(DrivePath path) { paths = Collections.singletonList(path); }

    public List<DrivePath> getPaths() { return paths; }
}
