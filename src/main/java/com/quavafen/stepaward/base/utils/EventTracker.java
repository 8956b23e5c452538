/*
 * Turns alternating key and value strings into a JSON object and sends it with the event name to
 * AppLogManager.
 */
package com.quavafen.stepaward.base.utils;

import com.bytedance.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics: an event with key/value pairs, handed to the app's event queue.
 */
public class EventTracker {

    public static void trackWithParams(String eventName, String... keyValues) {
        JSONObject params = new JSONObject();
        try {
            // Reads pairs two at a time, and an odd trailing key is dropped; for example
            // ("a","1","b") gives {"a":"1"}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogManager.onEvent(eventName, params);
    }
}
