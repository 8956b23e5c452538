package com.quavafen.stepaward.module.appQuit;

import android.app.Activity;

import com.quavafen.stepaward.business.utils.FlagGuard;

/**
 * Hooks for the app leaving the foreground and coming back to it.
 */
public class AppQuitUtils {

    public static void onLeaveApp(Activity activity) {
        // The activity name tells records from different screens apart; activity must not be null.
        FlagGuard.recordIfEnabled("AppQuitUtils", "onLeaveApp " + activity.getLocalClassName());
    }

    public static void onBackToApp(Activity activity) {
        FlagGuard.recordIfEnabled("AppQuitUtils", "onBackToApp " + activity.getLocalClassName());
    }
}
