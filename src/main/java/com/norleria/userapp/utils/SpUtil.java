/*
 * Reads and writes single string and boolean values in the app's private SharedPreferences file
 * named by Constant.APP_NAME_CACHE. The file is looked up through the application instance on
 * every call, so there is no local state to set up.
 */
package com.norleria.userapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.common.Constant;

/**
 * 本地缓存：应用级 SharedPreferences，文件名 Constant.APP_NAME_CACHE
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return CustomerApplication.getInstance().getSharedPreferences(Constant.APP_NAME_CACHE, Context.MODE_PRIVATE);
    }

    public static String readString(String key) {
        // A missing key returns the empty default, so an absent key and a stored empty value read
        // the same.
        return sp().getString(key, "");
    }

    public static void writeString(String key, String value) {
        // apply() changes the in-memory value at once and writes to disk in the background without
        // waiting.
        sp().edit().putString(key, value).apply();
    }

    public static boolean readBoolean(String key) {
        // A missing key reads as false.
        return sp().getBoolean(key, false);
    }

    public static void writeBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
