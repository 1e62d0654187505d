// Stand-in for the PreferencesManager library: one named SharedPreferences store with static access; objects as Gson JSON.
package com.shawnlin.preferencesmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferencesManager {
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;
    private final Context context;
    private String name;

    public PreferencesManager(Context context) {
        this.context = context;
    }

    public PreferencesManager setName(String name) {
        this.name = name;
        return this;
    }

    public void init() {
        prefs = context.getSharedPreferences(name != null ? name : context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putObject(String key, Object value) {
        prefs.edit().putString(key, GSON.toJson(value)).apply();
    }

    public static <T> T getObject(String key, Class<T> type) {
        return GSON.fromJson(prefs.getString(key, null), type);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
