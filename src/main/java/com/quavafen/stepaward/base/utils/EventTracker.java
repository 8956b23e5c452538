package com.quavafen.stepaward.base.utils;

import com.bytedance.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics events: an event name followed by key/value pairs, handed to the analytics queue.
 */
public class EventTracker {

    public static void trackWithParams(String... kv) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 1; i + 1 < kv.length; i += 2) {
                params.put(kv[i], kv[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        AppLogManager.onEvent(kv[0], params);
    }
}
