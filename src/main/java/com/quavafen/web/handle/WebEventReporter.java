package com.quavafen.web.handle;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringCrypto;

import org.json.JSONException;
import org.json.JSONObject;

public class WebEventReporter {

    private static boolean enabled;
    private static boolean isTimingStarted;
    private static InitCallback initCallback;

    public interface InitCallback {
        void init();
    }

    public static void setCallback(InitCallback callback) {
        initCallback = callback;
    }

    public static void reportStateIfEnabled(boolean cancelable, int countTime) {
        if (enabled) {
            sendState(cancelable, countTime);
        }
    }

    public static void reportFlagsIfEnabled(boolean complete, boolean close) {
        if (enabled) {
            sendFlags(complete, close);
        }
    }

    public static void reportValueIfEnabled(float value) {
        if (!enabled) {
            return;
        }
        isTimingStarted = true;
        sendValue((int) value);
    }

    public static void reportTimingIfEnabled(float value, long timing) {
        // 先上报过数值后才上报时长
        if (enabled && isTimingStarted) {
            sendTiming((int) value, timing);
        }
    }

    public static void setEnabled(boolean enabled) {
        WebEventReporter.enabled = enabled;

        if (initCallback != null) {
            initCallback.init();
        }
    }

    public static void sendState(boolean show, int flag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCrypto.decrypt(""), show);
            jsonObject.put(StringCrypto.decrypt(""), flag);
            AdCoreSdk.postStatusEvent(StringCrypto.decrypt(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendValue(int value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCrypto.decrypt(""), value);
            AdCoreSdk.postStatusEvent(StringCrypto.decrypt(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendFlags(boolean flag, boolean timeDelay) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCrypto.decrypt(""), flag);
            jsonObject.put(StringCrypto.decrypt(""), timeDelay);
            AdCoreSdk.postStatusEvent(StringCrypto.decrypt(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendTiming(int startValue, long playTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCrypto.decrypt(""), startValue);
            jsonObject.put(StringCrypto.decrypt(""), playTime);
            AdCoreSdk.postStatusEvent(StringCrypto.decrypt(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
