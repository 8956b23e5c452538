// Stand-in for the Vivo push SDK (not served): after initialize, turnOnPush takes a reg id and answers 0
// on the main thread; before it, a non-zero state.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private boolean initialized;
    private String regId;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onStateChanged(101);
                return;
            }
            if (regId == null) {
                regId = UUID.randomUUID().toString();
            }
            listener.onStateChanged(0);
        });
    }

    public String getRegId() {
        return regId;
    }
}
