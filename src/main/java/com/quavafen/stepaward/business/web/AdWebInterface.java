package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdEventListener;
import com.xm.ark.ext.SceneAdManager;
import com.obraren.step_obraren.StringCrypto;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SceneAdLoader;

import wendu.dsbridge.CompletionHandler;

public class AdWebInterface {

    protected Context context;

    private final String channel = com.obraren.tool.utils.ToolConstants.CHANNEL;
    protected WeakReference<WebView> webViewRef;
    private boolean destroyed = false;

    HashMap<String, SceneAdManager> adObjects = new HashMap<>();
    HashMap<String, Boolean> adLoadedStates = new HashMap<>();

    public AdWebInterface(Context context, WebView webView) {
        this.context = context;
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * 打开广告视频页面，页面回调时完成 completionHandler
     *
     * @param msg
     * @param completionHandler completionHandler
     */
    @JavascriptInterface
    public void adVideo(JSONObject msg, final CompletionHandler completionHandler) {
        try {
            String channel = msg.getString(StringCrypto.decrypt(""));
            ARouter.getInstance().build(StringCrypto.decrypt(""))
                    .withString(StringCrypto.decrypt(""), StringCrypto.decrypt("")).withString(StringCrypto.decrypt(""), channel).navigation();
            AdManager.INSTANCE.setCallback(new CompleteHandlerCallback(completionHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查Javascript方法
     *
     * @param msg            msg
     * @param completionHandler completionHandler
     */
    @JavascriptInterface
    public boolean checkFunction(JSONObject msg, CompletionHandler completionHandler) throws JSONException {
        String caller = msg.getString(StringCrypto.decrypt(""));
        Method[] methods = AdWebInterface.class.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(caller)) {
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject msg, final CompletionHandler completionHandler) throws JSONException {
        if(msg == null || null == adObjects){
            return;
        }
        String requestId = msg.optString(StringCrypto.decrypt("")); // 请求id，用来区分不同的广告请求，回调时原样返回
        String activityEntrance = msg.optString(StringCrypto.decrypt(""));
        String activitySource = msg.optString(StringCrypto.decrypt(""));

        JSONObject data = new JSONObject();
        data.put(StringCrypto.decrypt(""), requestId); // 必须原样返回请求id
        SceneAdManager adManager = adObjects.get(requestId);
        adLoadedStates.put(requestId, false);
        // 没有缓存的广告对象时创建并注册回调
        if (adManager == null) {
            SceneAdRequest adRequest = new SceneAdRequest(requestId);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);

            adManager = SceneAdLoader.loadAdWithRequest((Activity) context, adRequest, null);
            adManager.setListener(new AdEventListener() {
                @Override
                public void onAdShowed() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 4);
                        completionHandler.setProgressData(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onAdClicked() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 3);
                        completionHandler.setProgressData(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 6);
                        completionHandler.complete(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 7);
                        completionHandler.setProgressData(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onRewardFinish() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 9);
                        completionHandler.setProgressData(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 8);
                        completionHandler.setProgressData(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onAdLoaded() {
                    // 广告加载结束，设置广告为已加载状态
                    adLoadedStates.put(requestId, true);
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 1);
                        completionHandler.setProgressData(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    String error = StringCrypto.decrypt("") + message;
                    try {
                        data.put(StringCrypto.decrypt(""), 2);
                        completionHandler.complete(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringCrypto.decrypt("");
                    try {
                        data.put(StringCrypto.decrypt(""), 5);
                        completionHandler.complete(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String monitorUrl = StringCrypto.decrypt("") + data.toString() + StringCrypto.decrypt("");
                        webView.loadUrl(monitorUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, monitorUrl);
                    }
                }
            });
            adObjects.put(requestId, adManager);
        }

        adManager.loadAd();
    }

    @JavascriptInterface
    public void nyObserverBatteryState(JSONObject msg, final CompletionHandler completionHandler) {
    }

    public void release(){
        destroyed = true;
        if(null != webViewRef){
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;
        if(null != adObjects){
            for(SceneAdManager adManager : adObjects.values()){
                if(null != adManager){
                    adManager.release();
                }
            }
            adObjects.clear();
            adObjects = null;
        }
    }


    protected Activity getActivity(){
        return (Activity) context;
    }

    protected WebView getWebView(){
        if(null != webViewRef){
            return webViewRef.get();
        }
        return null;
    }

    /**
     * 播放一个已经加载好的广告
     */
    @JavascriptInterface
    public void showAdMonitor(JSONObject msg) throws JSONException {
        if(null == adObjects){
            return;
        }
        String requestId = msg.optString(StringCrypto.decrypt(""));
        final SceneAdManager adManager = adObjects.get(requestId);
        if (null != adManager && adLoadedStates.get(requestId)) {
            // 广告已加载，可以播放
            ThreadUtils.runInUIThread(() -> showAd(adManager),false);
        }
    }

    private void showAd(SceneAdManager adManager) {
        if(destroyed){
            return;
        }

        Activity activity = getActivity();
        adManager.showAd(activity == null ? (Activity) context : activity);
    }
}
