// Stand-in for the Meizu push SDK (not served): register takes a push id for the app; the real SDK hands
// it to a push receiver, which the app does not have.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static String pushId;

    public static void register(Context context, String appId, String appKey) {
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
        }
    }
}
