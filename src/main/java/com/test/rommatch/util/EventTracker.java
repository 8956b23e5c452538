package com.test.rommatch.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Analytics events of the permission guide.
 */
public final class EventTracker {
    private EventTracker() {
    }

    /**
     * Sends only the event name, with no properties.
     */
    public static void trackEvent(String event) {
        SensorsDataAPI.sharedInstance().track(event);
    }
}
