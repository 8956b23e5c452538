package com.quavafen.stepaward.business.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringCrypto;

public class ActivityTracker {

    public static int counter = 0;
    public static boolean hasPending = false;
    public static boolean isResumed = false;
    public static boolean isPaused = false;
    public static boolean isActive = false;
    public static boolean isStarted = false;
    private static long lastTimeMillis;
    public static void clearActive() {
        if (isActive && isStarted) {
            isActive = false;
        }
        isActive = false;
    }
    public static void clearActiveIfPaused() {
        if (isActive && isPaused && hasPending) {
            isActive = false;
        }
        isActive = false;
    }

    public static void markTime() {
        lastTimeMillis = System.currentTimeMillis();
    }

    public static void navigateToActivity(Activity ac) {
        ARouter.getInstance().build(StringCrypto.decrypt(""))
                .withString(StringCrypto.decrypt(""), StringCrypto.decrypt(""))
                .withString(StringCrypto.decrypt(""), ac.getLocalClassName())
                .navigation();
        String fullPath = basePath
                + StringCrypto.decrypt("");
    }

    public static String basePath = StringCrypto.decrypt("");
}
