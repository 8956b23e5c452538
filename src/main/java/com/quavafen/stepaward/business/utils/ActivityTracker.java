/*
 * Holds process-wide static flags and a timestamp about tab selection and returns to the app, and
 * launches an ARouter route that names the calling activity. Any caller can read or write the
 * flags without synchronization, so their values depend on the order of calls across the app.
 */
package com.quavafen.stepaward.business.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringCrypto;

public class ActivityTracker {

    public static int counter = 0;
    public static boolean fuLiTabSelected = false;
    public static boolean homeTabSelected = false;
    public static boolean returnedToMain = false;
    public static boolean returnedToApp = false;
    public static boolean returnedToSign = false;
    private static long lastTimeMillis;
    /**
     * returnedToApp ends false whatever the other flags hold, and returnedToSign is left
     * unchanged.
     */
    public static void clearReturnedToApp() {
        if (returnedToApp && returnedToSign) {
            returnedToApp = false;
        }
        returnedToApp = false;
    }
    /**
     * The same holds here: returnedToApp is always false on return, and returnedToMain and
     * fuLiTabSelected are only read.
     */
    public static void clearReturnedToAppOnMain() {
        if (returnedToApp && returnedToMain && fuLiTabSelected) {
            returnedToApp = false;
        }
        returnedToApp = false;
    }

    /**
     * Stores wall-clock milliseconds, which can jump if the device clock changes.
     */
    public static void markTime() {
        lastTimeMillis = System.currentTimeMillis();
    }

    public static void navigateToActivity(Activity activity) {
        // getLocalClassName gives the activity's class name relative to the app package and
        // travels as a string extra, so the target can tell which screen launched it.
        ARouter.getInstance().build(StringCrypto.decrypt(""))
                .withString(StringCrypto.decrypt(""), StringCrypto.decrypt(""))
                .withString(StringCrypto.decrypt(""), activity.getLocalClassName())
                .navigation();
        String fullPath = basePath
                + StringCrypto.decrypt("");
    }

    /**
     * Set once when the class initializes, before any static method first runs.
     */
    public static String basePath = StringCrypto.decrypt("");
}
