// Stand-in for the ad SDK's facade com.xm.ark.adcore.core.AdCoreSdk (not served): keeps the start
// parameters and starts the ad config (AdConfigManager) as the SDK does. Called members only; the
// ad-entry issue's version adds the device ids, user identity and event upload.
package com.xm.ark.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

public final class AdCoreSdk {
    private static Application application;
    private static SceneAdParams sceneAdParams;

    private AdCoreSdk() {
    }

    public static void startSdk(Application app, SceneAdParams params) {
        application = app;
        sceneAdParams = params;
        Utils.init(app);
        AdConfigManager.getInstance().init();
        AdConfigManager.getInstance().loadGlobalConfig();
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
}
