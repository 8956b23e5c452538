/*
 * enableLog adds a type to a static set that starts empty, and adding the same type again changes
 * nothing.
 */
package com.quavafen.stepaward.business.utils;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which SDKs may write to logcat.
 */
public class SDKLogcatUtil {

    public enum SdkType {
        SCENE
    }

    private static final Set<SdkType> ENABLED = EnumSet.noneOf(SdkType.class);

    public static void enableLog(SdkType type) {
        ENABLED.add(type);
    }
}
