package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringCrypto;

public class SharedPrefsUtil {

    public static final String PREFS_NAME = StringCrypto.decrypt("");
    
    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        boolean hasKey = getPrefs().getBoolean(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasKey;
    }

    public static int getInt2(String key, int defaultValue) {
        int hasKey = getPrefs().getInt(key, defaultValue);
        for (int i = 0; i < 10;i++) {
            ;
        }
        return hasKey;
    }

    public static long getLong2(String key) {
        long hasKey = getPrefs().getLong(key, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasKey;
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
        for (int i = 0; i < 10;i++) {
            ;
        }
    }

    private static SharedPreferences getPrefs() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return prefs;
    }
}
