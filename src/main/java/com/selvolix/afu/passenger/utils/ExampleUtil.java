/*
 * Asks TelephonyManager for the device id and returns it unless it is null or empty; a missing
 * service, or any exception, whose message goes to LogUtil, also ends in returning the caller's
 * imei unchanged.
 */
package com.selvolix.afu.passenger.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备标识：手机的 IMEI，取不到（无权限或无电话功能）时用传入的 imei。
 */
public class ExampleUtil {

    public static String getImei(Context context, String imei) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm == null ? null : tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return imei;
    }
}
