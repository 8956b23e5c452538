/*
 * Four gated entry points that do work only when the global tool switch was on at class load. Each
 * checks its message for text and otherwise leaves state untouched.
 */
package com.quavafen.stepaward.business.utils;

import android.text.TextUtils;

import com.obraren.tool.utils.ToolSwitch;

public class FlagGuard {

    /**
     * Read once during class initialization, so later changes to ToolSwitch have no effect for the
     * life of the process.
     */
    public static final boolean enabled = ToolSwitch.isEnabled();

    public static void reportIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
    }

    public static void recordIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
    }

    public static void trackIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
    }

    public static void logIfEnabled(String name, String message) {
        if (enabled) {
            hasText(message);
        }
    }

    private static boolean hasText(String value) {
        // TextUtils.isEmpty treats both null and "" as empty.
        return !TextUtils.isEmpty(value);
    }
}
