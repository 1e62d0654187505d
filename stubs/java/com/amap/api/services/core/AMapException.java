// Stand-in for AMap's search servers: the result code of a successful search.
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
