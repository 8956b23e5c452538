// Stand-in for the ad SDK's start parameters com.xm.ark.adcore.core.SceneAdParams and its Builder.
// The builder keeps every value by name; the getters read those the SDK stand-in uses.
package com.xm.ark.adcore.core;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import unnamed.ShumengInitListener;

public class SceneAdParams {
    private final Map<String, Object> values;
    private boolean enableMTrack;

    private SceneAdParams(Map<String, Object> values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    private String string(String name) {
        Object value = values.get(name);
        return value == null ? "" : value.toString();
    }

    /** releaseMode 1 is a release build; anything else is debug. */
    public boolean isDebug() {
        return !Integer.valueOf(1).equals(values.get("releaseMode"));
    }

    public String getActivityChannel() {
        return string("activityChannel");
    }

    public String getPrdid() {
        return string("prdid");
    }

    public String getShuMengAppKey() {
        return string("shuMengAppKey");
    }

    public boolean isSupportGroupPackages() {
        return Boolean.TRUE.equals(values.get("supportGroupPackages"));
    }

    public boolean isEnableProductId() {
        return Boolean.TRUE.equals(values.get("enableProductId"));
    }

    public ShumengInitListener getShumengInitListener() {
        return (ShumengInitListener) values.get("shumengInitListener");
    }

    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder channel(String value) {
            return put("channel", value);
        }

        public Builder mainActivityClass(Class<? extends Activity> value) {
            return put("mainActivityClass", value);
        }

        public Builder beforeLogoutHandlerClass(Class<?> value) {
            return put("beforeLogoutHandlerClass", value);
        }

        public Builder releaseMode(int value) {
            return put("releaseMode", value);
        }

        public Builder extraParam(String value) {
            return put("extraParam", value);
        }

        public Builder deviceOaid(String value) {
            return put("deviceOaid", value);
        }

        public Builder toolChannel(String value) {
            return put("toolChannel", value);
        }

        public Builder appVersion(String value) {
            return put("appVersion", value);
        }

        public Builder appVersionCode(int value) {
            return put("appVersionCode", value);
        }

        public Builder activityChannel(String value) {
            return put("activityChannel", value);
        }

        public Builder appName(String value) {
            return put("appName", value);
        }

        public Builder appLogo(String value) {
            return put("appLogo", value);
        }

        public Builder currentChannel(String value) {
            return put("currentChannel", value);
        }

        public Builder userId(String value) {
            return put("userId", value);
        }

        public Builder wxAppId(String value) {
            return put("wxAppId", value);
        }

        public Builder gdtAppId(String value) {
            return put("gdtAppId", value);
        }

        public Builder csjAppId(String value) {
            return put("csjAppId", value);
        }

        public Builder csjMediationAppId(String value) {
            return put("csjMediationAppId", value);
        }

        public Builder bucketConfig(Object value) {
            return put("bucketConfig", value);
        }

        public Builder mobvistaAppId(String value) {
            return put("mobvistaAppId", value);
        }

        public Builder newUserHandler(Runnable value) {
            return put("newUserHandler", value);
        }

        public Builder requestHeaderSupplier(Supplier<JSONObject> value) {
            return put("requestHeaderSupplier", value);
        }

        public Builder canDownloadInBackground(boolean value) {
            return put("canDownloadInBackground", value);
        }

        public Builder kuaiShouAppId(String value) {
            return put("kuaiShouAppId", value);
        }

        public Builder baiduAppId(String value) {
            return put("baiduAppId", value);
        }

        public Builder sigmobAppId(String value) {
            return put("sigmobAppId", value);
        }

        public Builder sigmobAppKey(String value) {
            return put("sigmobAppKey", value);
        }

        public Builder mobvistaAppKey(String value) {
            return put("mobvistaAppKey", value);
        }

        public Builder hongYiAppId(String value) {
            return put("hongYiAppId", value);
        }

        public Builder tuiaAppKey(String value) {
            return put("tuiaAppKey", value);
        }

        public Builder tuiaAppSecret(String value) {
            return put("tuiaAppSecret", value);
        }

        public Builder vloveplayerAppId(String value) {
            return put("vloveplayerAppId", value);
        }

        public Builder vloveplayerApiKey(String value) {
            return put("vloveplayerApiKey", value);
        }

        public Builder plbAppKey(String value) {
            return put("plbAppKey", value);
        }

        public Builder oneWayAppId(String value) {
            return put("oneWayAppId", value);
        }

        public Builder needInitOaid(boolean value) {
            return put("needInitOaid", value);
        }

        public Builder notificationContent(String value) {
            return put("notificationContent", value);
        }

        public Builder showNotification(boolean value) {
            return put("showNotification", value);
        }

        public Builder useLocalAndroid(boolean value) {
            return put("useLocalAndroid", value);
        }

        public Builder rsaPublicKey(String value) {
            return put("rsaPublicKey", value);
        }

        public Builder youkeAppId(String value) {
            return put("youkeAppId", value);
        }

        public Builder klevinAppId(String value) {
            return put("klevinAppId", value);
        }

        public Builder bingomobiAppId(String value) {
            return put("bingomobiAppId", value);
        }

        public Builder enableInnerAttribution(boolean value) {
            return put("enableInnerAttribution", value);
        }

        public Builder auditChannels(List<String> value) {
            return put("auditChannels", value);
        }

        public Builder auditMode(int value) {
            return put("auditMode", value);
        }

        public SceneAdParams build() {
            return new SceneAdParams(new HashMap<>(values));
        }
    }
}
