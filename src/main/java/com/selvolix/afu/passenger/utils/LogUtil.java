/*
 * Static e(Object) accepts any message and returns without doing anything.
 */
package com.selvolix.afu.passenger.utils;

public class LogUtil {
    private static final String TAG = "KaoYan";

    public static void e(Object msg) {
    }

}
