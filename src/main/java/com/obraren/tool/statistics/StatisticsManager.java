package com.obraren.tool.statistics;

import android.content.Context;

/**
 * Statistics of the tool module, started in debug builds only.
 */
public class StatisticsManager {
    private static Context context;

    public static void init(Context context) {
        // Keeps the application context, so an activity passed in is not retained.
        StatisticsManager.context = context.getApplicationContext();
    }
}
