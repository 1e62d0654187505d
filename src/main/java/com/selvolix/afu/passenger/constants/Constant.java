/*
 * Holds app-wide values: fixed payment identifiers returned by getter methods, intent extra keys
 * and a request code. It also holds static fields that are not final, for the current city, the
 * city list, the service phone, the descriptions and the ResTime values, and any code in the
 * process can read and overwrite them.
 */
package com.selvolix.afu.passenger.constants;

import com.selvolix.afu.passenger.bean.response.AreaResponse;

import java.util.ArrayList;

public class Constant {
    public static String getAppId() {
        return "YOUR_WECHAT_APP_ID";

    }

    public static String getMchId() {
        return "YOUR_MCH_ID";
    }

    public static String getApiKey() {
        return "YOUR_API_KEY";
    }

    public static final String INTENT_INPUT_INFO="INTENT_INPUT_INFO";
    /**
     * The extra key is "info", not the constant's name, so any other extra named "info" on the
     * same Intent would collide with it.
     */
    public static final String INTENT_CHANGE_CITY="info";
    public static final String INTENT_ADDRESS="INTENT_ADDRESS";
    public static final String INTENT_CITY="INTENT_CITY";
    public static final String REQUEST_ADDRESS_BOOK="ADDRESS_BOOK";

    public static final int INTENT_ADDRESS_CODE=1001;
    public static final String INTENT_ORDER_STATUS="INTENT_ORDER_STATUS";
    public static AreaResponse currentCity=new AreaResponse();
    public static String SERVICE_TEL = "4000000000";
    public static ArrayList<AreaResponse> allCity = new ArrayList<>();
    public static String ImagePath = "https://files.example/headquarters/2019010711451985033.png";
    public static String AirDesc = "";
    public static String PromiseDesc = "";
    public static String PriceDesc = "";
    public static int CarResTime = 6;
    public static int AirPlanePResTime = 6;
    public static int AirPlaneTResTime = 6;
    public static int TrainResPTime = 6;
    public static int TrainResTTime = 6;
    public static int OneDayResTime = 6;

}
