// Stand-in for the ad SDK's thread helper (com.xm.ark.base.utils.thread): the main looper and one
// shared worker pool. Called members only.
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, false);
    }

    /** immediately: run at once when already on the main thread. */
    public static void runInUIThread(Runnable runnable, boolean immediately) {
        if (immediately && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        CommonCachedExecutors.runInThread(runnable);
    }
}
