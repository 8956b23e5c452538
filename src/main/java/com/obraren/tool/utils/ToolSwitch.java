package com.obraren.tool.utils;

/**
 * The tool module's debug switch (FlagGuard reports only while it is on).
 */
public class ToolSwitch {

    public static boolean isEnabled() {
        // On exactly when the build is debuggable; off before ToolBootstrap holds an application.
        return DebugUtils.isDebug();
    }
}
