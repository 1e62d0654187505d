/*
 * Names the storage keys that CacheManager reads and writes. The keys are public static but not
 * final, so assigning one elsewhere changes where values are stored and leaves data saved under
 * the old key unread.
 */
package com.selvolix.afu.passenger.constants;

/**
 * desc 配置文件管理工具使用key值
 */

public class PreferencesManagerKey {

    //key值
    public static String TOKEN = "afu_chengke_token";
    public static String CONTACT = "CONTACT";
    public static String VERSION_CODE = "CHENGKE_VERSION_CODE";
    public static String USER_ENTITY = "user_chengke_entity";
    public static String USER_LOGIN = "user_login";
    public static String CITY = "afu_chengke_city";
    private static PreferencesManagerKey instance;

    public static PreferencesManagerKey getInstance() {
        if (instance == null) {
            instance = new PreferencesManagerKey();
        }
        return instance;
    }

}
