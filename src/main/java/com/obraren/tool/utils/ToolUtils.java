/*
 * Forwards the debug check to DebugUtils, which is true only for a debuggable build.
 */
package com.obraren.tool.utils;

public class ToolUtils {

    public static boolean isDebug() {
        return DebugUtils.isDebug();
    }
}
