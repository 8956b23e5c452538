package com.quavafen.stepaward.base.utils;

import com.obraren.tool.utils.SpUtils;

/**
 * Gates on stored settings (A/B and station config).
 */
public class PrefsHelper {

    /**
     * Whether the value stored under the key equals the expected one.
     */
    public static boolean matches(String key, String expected) {
        // Returns false when expected is null, because expected is the argument of equals.
        return SpUtils.getString(key).equals(expected);
    }
}
