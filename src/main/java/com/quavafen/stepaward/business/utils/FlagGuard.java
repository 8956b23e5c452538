package com.quavafen.stepaward.business.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.utils.ToolSwitch;

public class FlagGuard {

    public static final boolean enabled = ToolSwitch.isEnabled();

    public static void reportIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void recordIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
        for (int i = 0; i < 10;i++) {
            ;
        }
    }

    public static void trackIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static boolean hasText(String value) {
        boolean result = !TextUtils.isEmpty(value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
