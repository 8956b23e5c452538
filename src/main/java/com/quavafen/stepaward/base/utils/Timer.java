package com.quavafen.stepaward.base.utils;

/**
 * Time-window checks.
 */
public class Timer {

    /**
     * Whether the timestamp lies within the last windowMs milliseconds.
     */
    public static boolean isWithin(long timestampMs, long windowMs) {
        long elapsed = System.currentTimeMillis() - timestampMs;
        // A timestamp in the future gives a negative elapsed time and counts as outside the
        // window.
        return elapsed >= 0 && elapsed <= windowMs;
    }
}
