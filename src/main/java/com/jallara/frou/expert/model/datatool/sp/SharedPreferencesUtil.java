/*
 * Wraps the app-wide SharedPreferences kept in a static field of FrouExpertApplication, which must
 * be set before any call here. Writes go through apply(), which updates the in-memory values at
 * once and saves to disk in the background. Reads return a default when a key is missing.
 */
package com.jallara.frou.expert.model.datatool.sp;

import com.jallara.frou.expert.FrouExpertApplication;

/**
 * Static access to the app's "FrouExpert" preferences file, opened by FrouExpertApplication.
 * A missing key reads as "", false or 0.
 */
public class SharedPreferencesUtil {

    public static void keepShared(String key, String value) {
        FrouExpertApplication.sharedPreferences.edit().putString(key, value).apply();
    }

    public static void keepShared(String key, boolean value) {
        FrouExpertApplication.sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void keepShared(String key, int value) {
        FrouExpertApplication.sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns "" both for a missing key and for a stored "", so the two cases cannot be told
     * apart.
     */
    public static String queryValue(String key) {
        return FrouExpertApplication.sharedPreferences.getString(key, "");
    }

    public static boolean queryBooleanValue(String key) {
        return FrouExpertApplication.sharedPreferences.getBoolean(key, false);
    }

    /**
     * Lets the caller choose the default for a missing key, e.g. true for a setting that is on
     * until changed.
     */
    public static boolean queryBooleanValue(String key, boolean defValue) {
        return FrouExpertApplication.sharedPreferences.getBoolean(key, defValue);
    }

    public static int queryIntValue(String key) {
        return FrouExpertApplication.sharedPreferences.getInt(key, 0);
    }
}
