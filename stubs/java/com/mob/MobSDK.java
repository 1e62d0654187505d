// Stand-in for the MobSDK/ShareSDK WeChat sign-in service: init keeps the application context; nothing is sent.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context sContext;

    public static void init(Context context) { sContext = context.getApplicationContext(); }
}
