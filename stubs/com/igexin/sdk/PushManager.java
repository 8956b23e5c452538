// Stand-in for the Getui push SDK (not served): initialize takes a client id for the app; the real SDK
// hands it to an intent service, which the app does not have.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
    }
}
