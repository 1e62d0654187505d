// Stand-in for the JPush push service: init and the alias are kept in memory; nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean sInitialized;
    public static int sAliasSequence;
    public static String sAlias;

    public static void init(Context context) { sInitialized = true; }

    public static void setAlias(Context context, int sequence, String alias) {
        sAliasSequence = sequence;
        sAlias = alias;
    }
}
