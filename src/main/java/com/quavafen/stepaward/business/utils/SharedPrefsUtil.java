/*
 * Static shortcuts for one app-wide preferences file reached through Utils.getApp(). Each put
 * opens its own editor and calls apply(), so memory updates at once and the disk write happens in
 * the background; gets read current values with caller defaults.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringCrypto;

public class SharedPrefsUtil {

    /**
     * The decrypted file name is fixed when the class initializes, and every method uses this same
     * file.
     */
    public static final String PREFS_NAME = StringCrypto.decrypt("");
    
    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong(String key) {
        // A missing key reads as 0, so a stored 0 looks the same as an absent one.
        return getPrefs().getLong(key, 0L);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    private static SharedPreferences getPrefs() {
        // Android caches SharedPreferences per name, so repeated lookups return the same instance;
        // Utils must already hold the Application or this fails.
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
