/*
 * Reads the debuggable flag from the application info of the application that ToolBootstrap holds.
 */
package com.obraren.tool.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.obraren.tool.bucket.ToolBootstrap;

public class DebugUtils {

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        Application app = ToolBootstrap.getApplication();
        // Before ToolBootstrap has an application, this returns false.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
