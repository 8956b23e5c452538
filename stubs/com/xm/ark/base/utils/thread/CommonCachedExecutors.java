// Stand-in for the ad SDK's cached worker pool (com.xm.ark.base.utils.thread). Called members only.
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonCachedExecutors {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "sdk-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void runInThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
