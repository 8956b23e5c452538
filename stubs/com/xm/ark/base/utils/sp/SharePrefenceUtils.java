// Stand-in for the ad SDK's SharedPreferences wrapper (com.xm.ark.base.utils.sp). A value stored
// under another type reads as the default, as in the SDK's own store. Its files are named "xm_ark_sp_" + the
// name, apart from the app's SharedPreferences (both sides' names are hidden strings, so they would meet).
// Called members only.
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefenceUtils {
    private final SharedPreferences prefs;

    public SharePrefenceUtils(Context context, String name) {
        prefs = context.getSharedPreferences("xm_ark_sp_" + name, Context.MODE_PRIVATE);
    }

    private Object value(String key, Class<?> type) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? value : null;
    }

    public String getString(String key) {
        Object value = value(key, String.class);
        return value == null ? "" : (String) value;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = value(key, Boolean.class);
        return value == null ? defaultValue : (Boolean) value;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        Object value = value(key, Integer.class);
        return value == null ? 0 : (Integer) value;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        Object value = value(key, Long.class);
        return value == null ? 0L : (Long) value;
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
