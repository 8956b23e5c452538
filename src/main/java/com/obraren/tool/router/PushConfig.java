package com.obraren.tool.router;

/**
 * The app's vendor push keys (placeholders, as the ad SDK's app ids in AdSdkLauncher).
 */
public class PushConfig {
    /**
     * Held by the Router singleton, so every caller reads the same keys.
     */
    public String getMeizuAppId() {
        return "YOUR_MEIZU_APP_ID";
    }

    public String getMeizuAppKey() {
        return "YOUR_MEIZU_APP_KEY";
    }

    public String getOppoAppKey() {
        return "YOUR_OPPO_APP_KEY";
    }

    public String getOppoAppSecret() {
        return "YOUR_OPPO_APP_SECRET";
    }
}
