package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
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
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                return true;
            }
        }
        for (int i =0; i < 10; i++){

        }
        return false;
    }

    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject msg, final CompletionHandler completionHandler) throws JSONException {
        if(msg == null || null == adObjects){
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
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
                    for (int i =0; i < 10; i++){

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
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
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
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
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
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    for (int i =0; i < 10; i++){

                    }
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
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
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
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // 广告加载结束，设置广告为已加载状态
                    adLoadedStates.put(requestId, true);
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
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
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    String error = StringCrypto.decrypt("") + s;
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
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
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
                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            adObjects.put(requestId, adManager);
        }

        adManager.loadAd();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void nyObserverBatteryState(JSONObject msg, final CompletionHandler completionHandler) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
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
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }


    protected Activity getActivity(){
        Activity result = (Activity) context;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    protected WebView getWebView(){
        WebView webView = null;
        if(null != webViewRef){
            webView = webViewRef.get();
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return webView;
        }

        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        return null;
    }

    /**
     * 播放一个已经加载好的广告
     */
    @JavascriptInterface
    public void showAdMonitor(JSONObject msg) throws JSONException {
        if(null == adObjects){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        String requestId = msg.optString(StringCrypto.decrypt(""));
        final SceneAdManager adManager = adObjects.get(requestId);
        if (null != adManager && adLoadedStates.get(requestId)) {
            // 广告已加载，可以播放
            ThreadUtils.runInUIThread(() -> showAd(adManager),false);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    private void showAd(SceneAdManager adManager) {
        if(destroyed){
            if (Build.BRAND.equals("noah")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        Activity activity = getActivity();
        adManager.showAd(activity == null ? (Activity) context : activity);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
