// Stand-in for the Bugly crash-report service: the served SDK sends reports to its own servers, which this machine must not reach.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
