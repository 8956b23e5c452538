// Stand-in for com.rn.io.utils.LogHelper (a private SDK, not served): despite its name the app uses it
// as a persistent flag store, so it keeps each flag in the application's SharedPreferences.
package com.rn.io.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class LogHelper {
    private static final String FILE = "log_helper";

    public static void putBoolean(String key, boolean value) {
        Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
