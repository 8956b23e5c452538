package com.quavafen.stepaward.business.utils;

import android.app.Activity;
import android.os.Build;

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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public static void clearActiveIfPaused() {
        if (isActive && isPaused && hasPending) {
            isActive = false;
        }
        isActive = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void markTime() {
        lastTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < 10;i++) {
            ;
        }
    }

    public static void navigateToActivity(Activity ac) {
        ARouter.getInstance().build(StringCrypto.decrypt(""))
                .withString(StringCrypto.decrypt(""), StringCrypto.decrypt(""))
                .withString(StringCrypto.decrypt(""), ac.getLocalClassName())
                .navigation();
        String fullPath = basePath
                + StringCrypto.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String basePath = StringCrypto.decrypt("");
}
