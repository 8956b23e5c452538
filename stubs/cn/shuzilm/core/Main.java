// Stand-in for the Shumeng device-id SDK's cn.shuzilm.core.Main (not served). It answers the
// query with the device's ANDROID_ID. Called members only.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

public class Main {

    public interface Listener {
        void handler(String deviceId);
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int tag, Listener listener) {
        listener.handler(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
