/*
 * Stand-in for Spotlight (com.wooplr.spotlight), written from the app's calls.
 */
package com.wooplr.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录哪些引导（按 usageId）已经显示过。
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "spotlight_view_preferences";

    private final SharedPreferences sharedPreferences;

    public PreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String id) {
        return sharedPreferences.getBoolean(id, false);
    }

    public void setDisplayed(String id) {
        sharedPreferences.edit().putBoolean(id, true).apply();
    }
}
