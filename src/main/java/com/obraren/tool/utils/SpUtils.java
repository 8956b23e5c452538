/*
 * Static wrappers over MMKV's default instance. Each call fetches defaultMMKV, so MMKV must be
 * initialised before any of these methods run.
 */
package com.obraren.tool.utils;

import com.tencent.mmkv.MMKV;

/**
 * Key-value settings of the app, kept in MMKV's default store.
 */
public class SpUtils {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(String key) {
        // A missing key reads as the default given here rather than null, so callers can call
        // equals on the result.
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static long getLong(String key) {
        // With no default argument, a missing key reads as 0.
        return MMKV.defaultMMKV().decodeLong(key);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getValue(String key) {
        // Same as getString; kept as a second name for callers.
        return getString(key);
    }
}
