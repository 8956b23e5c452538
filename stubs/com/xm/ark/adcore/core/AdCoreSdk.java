// Stand-in for the ad SDK's facade com.xm.ark.adcore.core.AdCoreSdk (not served): keeps the start
// parameters, device ids and user identity, starts the ad config (AdConfigManager) as the SDK does,
// and uploads events to the backend stand-in.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCoreSdk {
    private static final String PREFS = "xm_ark_sdk";
    private static final String KEY_FIRST_START = "first_start_time";

    private static Application application;
    private static SceneAdParams sceneAdParams;
    private static DeviceIds deviceIds;
    private static JSONObject appStateInfo;
    private static String userIdentify;
    private static String trackingKey;

    /** The device ids the SDK knows. */
    public static final class DeviceIds {
        private String deviceId;
        private String cdid;

        public String getCdid() {
            return cdid;
        }
    }

    private AdCoreSdk() {
    }

    public static void startSdk(Application app, SceneAdParams params) {
        application = app;
        sceneAdParams = params;
        deviceIds = new DeviceIds();
        deviceIds.deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharePrefenceUtils prefs = new SharePrefenceUtils(app, PREFS);
        if (prefs.getLong(KEY_FIRST_START) == 0) {
            prefs.putLong(KEY_FIRST_START, System.currentTimeMillis());
        }
        Utils.init(app);
        AdConfigManager.getInstance().init();
        AdConfigManager.getInstance().loadGlobalConfig();
        AdConfigManager.getInstance().requestProdPosIfNeeded();
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getSceneAdParams() {
        return sceneAdParams;
    }

    public static boolean isDebugMode() {
        return sceneAdParams != null && sceneAdParams.isDebug();
    }

    /** Load statistics are kept while the SDK's tracking (mTrack) is on. */
    public static boolean isStatisticsEnabled() {
        return sceneAdParams != null && sceneAdParams.isEnableMTrack();
    }

    /** When the SDK first started on this install (ms), 0 before. */
    public static long getFirstStartTime() {
        return application == null ? 0 : new SharePrefenceUtils(application, PREFS).getLong(KEY_FIRST_START);
    }

    public static DeviceIds getDeviceIds() {
        return deviceIds;
    }

    public static void updateDeviceId(String deviceId) {
        deviceIds.deviceId = deviceId;
    }

    public static void updateCdid(String cdid) {
        deviceIds.cdid = cdid;
    }

    public static void setAppStateInfo(JSONObject info) {
        appStateInfo = info;
    }

    public static void setUserIdentify(String identify) {
        userIdentify = identify;
    }

    public static String getUserIdentify() {
        return userIdentify;
    }

    public static void setTrackingKey(String key) {
        trackingKey = key;
    }

    public static void reportEvent(String event, JSONObject properties) {
        upload(event, properties);
    }

    public static void postStatusEvent(String event, String json) {
        upload(event, json);
    }

    public static void logErrorCode(int code, String message) {
        upload("error_" + code, message);
    }

    private static void upload(String event, Object data) {
        if (application == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("event", event).put("data", data).put("user", userIdentify);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SecurityNetRequest.requestBuilder(application)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "commerce_stat_service", "/api/stat/event"))
                .Json(json).Success(response -> { }).Fail(error -> { }).build().request();
    }

    /** Opens the launch ad of a tab style: loads it and shows it when loaded. */
    public static void startLaunch(Context context, Object style) {
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(context, new SceneAdRequest(String.valueOf(style)), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                if (context instanceof Activity) {
                    worker[0].show((Activity) context);
                }
            }
        });
        worker[0].load();
    }
}
