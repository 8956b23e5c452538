package com.quavafen.web.handle;

import android.os.Build;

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

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void reportStateIfEnabled(boolean cancelable, int countTime) {
        if (enabled) {
            sendState(cancelable, countTime);
        }

        for(int i = 0; i < 10; ++i) {}
    }

    public static void reportFlagsIfEnabled(boolean complete, boolean close) {
        if (enabled) {
            sendFlags(complete, close);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void reportValueIfEnabled(float value) {
        if (!enabled) {
            return;
        }
        isTimingStarted = true;
        sendValue((int) value);

        for(int i = 0; i < 10; ++i) {}
    }

    public static void reportTimingIfEnabled(float value, long timing) {
        // 先上报过数值后才上报时长
        if (enabled && isTimingStarted) {
            sendTiming((int) value, timing);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setEnabled(boolean enabled) {
        WebEventReporter.enabled = enabled;

        if (initCallback != null) {
            initCallback.init();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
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

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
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

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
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

        for(int i = 0; i < 10; ++i) {}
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

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
