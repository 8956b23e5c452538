/*
 * Keeps a few battery display values and one-time flags in a private SharedPreferences file behind
 * a lazily created singleton. initRandomDataOnce seeds the health percentage and remaining-years
 * figures once per install. Until that has run, the getters return fixed defaults.
 */
package com.brivano.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class BatteryDataStore {

    /**
     * Static, so it is assigned by the first constructor call and shared by the single instance.
     */
    private static SharedPreferences prefs;
    private static BatteryDataStore instance;

    private BatteryDataStore(Context ctx) {
        prefs = ctx.getSharedPreferences("app_info_shared_file", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the preferences; later calls ignore their argument.
     */
    public static BatteryDataStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new BatteryDataStore(ctx);
        }
        return instance;
    }

    /**
     * For years, nextInt(13) gives 0..12, so the result is 24..36; for the percentage, nextInt(6)
     * gives 0..5, so the result is 87..92.
     */
    private int randomBatteryValue(boolean isYears) {
        if (isYears) {
            return new Random().nextInt(13) + 24;
        } else {
            return new Random().nextInt(6) + 87;
        }
    }

    public void initRandomDataOnce() {
        // The flag is written together with both values in one apply, so later calls skip seeding
        // and the figures stay fixed.
        boolean hasInit = prefs.getBoolean("has_init_random_data_before", false);
        if (!hasInit) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("has_init_random_data_before", true);
            editor.putInt("battery_remain_years_cache", randomBatteryValue(true));
            editor.putInt("battery_health_percentage", randomBatteryValue(false));
            editor.apply();
        }
    }

    public int getBatteryHealthPercentage() {
        // Returns 90 until initRandomDataOnce has stored a value; the years getter likewise
        // returns 36.
        return prefs.getInt("battery_health_percentage", 90);
    }

    public int getBatteryRemainYears() {
        return prefs.getInt("battery_remain_years_cache", 36);
    }

    public boolean hasEvaluationResult() {
        return prefs.getBoolean("has_evaluation_result", false);
    }

    public boolean hasShownBatteryTipAnim() {
        return prefs.getBoolean("has_show_battery_tip_btn_anim", false);
    }

    public void markEvaluationDone() {
        prefs.edit().putBoolean("has_evaluation_result", true).apply();
    }

    public void markBatteryTipAnimShown() {
        prefs.edit().putBoolean("has_show_battery_tip_btn_anim", true).apply();
    }
}
