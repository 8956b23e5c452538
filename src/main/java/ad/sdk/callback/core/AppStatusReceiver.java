package ad.sdk.callback.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xm.ark.ext.AdSdkInitializer;

/**
 * Registered while the app is in the foreground: each broadcast it hears reports the app state.
 */
public class AppStatusReceiver extends BroadcastReceiver {
    public final Context context;

    public AppStatusReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast reports false; the intent and its action are not read.
        AdSdkInitializer.reportAppState(context, false);
    }
}
