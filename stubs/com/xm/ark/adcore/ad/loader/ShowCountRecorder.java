// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.ShowCountRecorder: shows per record key.
package com.xm.ark.adcore.ad.loader;

import java.util.HashMap;
import java.util.Map;

public class ShowCountRecorder {
    private static final ShowCountRecorder INSTANCE = new ShowCountRecorder();
    private final Map<String, Integer> counts = new HashMap<>();

    public static ShowCountRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized int getShowCount(String recordKey) {
        Integer count = counts.get(recordKey);
        return count == null ? 0 : count;
    }

    synchronized void record(String recordKey) {
        counts.put(recordKey, getShowCount(recordKey) + 1);
    }
}
