// Stand-in for the Heytap push SDK (not served): push is supported where the Heytap push service app
// is installed; register answers on the main thread with code 0 and the app's register id.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static final String PUSH_SERVICE_PACKAGE = "com.heytap.mcs";
    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PUSH_SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registerId == null) {
                registerId = UUID.randomUUID().toString();
            }
            callback.onRegister(0, registerId);
        });
    }
}
