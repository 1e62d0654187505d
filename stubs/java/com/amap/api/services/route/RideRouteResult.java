// Stand-in for AMap's search servers: a ride route answer, never given (only drive routes are searched).
package com.amap.api.services.route;

public class RideRouteResult {
}
