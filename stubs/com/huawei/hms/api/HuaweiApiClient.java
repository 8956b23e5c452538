// Stand-in for Huawei HMS (legacy 2.x API, not served): connect completes on the main thread and then
// calls onConnected.
package com.huawei.hms.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HuaweiApiClient {
    private volatile boolean connected;
    private ConnectionCallbacks connectionCallbacks;

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(String api) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient();
        }
    }

    public void setConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks = callbacks;
    }

    /**
     * The listener is dropped, so this stub never reports a failed connect. In HMS a failed
     * connect calls onConnectionFailed.
     */
    public void setConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            if (connectionCallbacks != null) {
                connectionCallbacks.onConnected();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }
}
