package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    /**
     * One worker thread: delayed tasks run one after another, so a long task holds back the rest.
     */
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor();

    /**
     * Runs on a worker thread after the delay.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        WORKER.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the main thread after the delay.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The delay is counted from this call, and the task runs on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
