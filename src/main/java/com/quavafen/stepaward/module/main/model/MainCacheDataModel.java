/*
 * Reads and writes the private main_cache preferences file, and every write uses apply, so the
 * value is visible at once and reaches disk later.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The main screen's local data: the last tabs served, the pop-up settings and the guide flag.
 */
public class MainCacheDataModel {
    private static final String KEY_TABS = "tabs";
    private static final String KEY_POP_UPS = "pop_ups";
    private static final String KEY_POP_UPS_NUM = "pop_ups_num";
    private static final String KEY_GUIDE = "guide";

    private final SharedPreferences prefs;

    public MainCacheDataModel(Context context) {
        prefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE);
    }

    public void savePopUpsInfo(boolean popUps, int num) {
        // Both values go into one edit, so they are committed together.
        prefs.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }

    public String getTabCache() {
        return prefs.getString(KEY_TABS, "");
    }

    /**
     * Stores the tabs as JSON text, and parsing it back is left to the caller.
     */
    public void saveTabCache(String json) {
        prefs.edit().putString(KEY_TABS, json).apply();
    }

    public boolean getGuideFlag() {
        // true until setGuideFlag first stores a value.
        return prefs.getBoolean(KEY_GUIDE, true);
    }

    public void setGuideFlag(boolean guide) {
        prefs.edit().putBoolean(KEY_GUIDE, guide).apply();
    }
}
