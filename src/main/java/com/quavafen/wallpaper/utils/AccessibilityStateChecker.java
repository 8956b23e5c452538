/*
 * Reads the system's list of enabled accessibility services and reports whether the given service
 * class of this app is in it.
 */
package com.quavafen.wallpaper.utils;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 无障碍服务是否已开启
 */
public final class AccessibilityStateChecker {

    private AccessibilityStateChecker() {
    }

    public static boolean isServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null or empty setting means no service is enabled, so the answer is false.
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName expected = new ComponentName(context, service);
        // The setting is a colon-separated list of flattened component names. A malformed entry
        // gives null when unflattened, and equals then returns false for it.
        for (String name : enabled.split(":")) {
            if (expected.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
