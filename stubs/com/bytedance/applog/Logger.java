// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

import android.util.Log;

/** The SDK's log, over the platform log. */
public class Logger {
    public static void error(String msg, Throwable t) {
        Log.e("AppLog", msg, t);
    }
}
