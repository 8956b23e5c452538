package com.quavafen.stepaward.base.utils;

/**
 * Reads device flags kept as text.
 */
public class DeviceChecker {

    /**
     * Whether a stored flag is set ("1" or "true").
     */
    public static boolean isEnabledFlag(String value) {
        // Null-safe: Boolean.parseBoolean ignores case and returns false for null, so null and any
        // other text read as unset.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }
}
