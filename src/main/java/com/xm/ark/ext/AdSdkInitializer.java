package com.xm.ark.ext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCrypto;

import ad.sdk.callback.core.AppStatusReceiver;
import ad.sdk.callback.core.InitState;
import ad.callback.PrdRewardPositionFetcher;
import ad.callback.RewardCloseHandler;
import ad.callback.RiskIndicatorController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShumengInitListener;

/**
 * 广告sdk以及聚合层初始化工具
 */
public class AdSdkInitializer {

    public static boolean initEnabled = true;

    public static final InitState initLatch = new InitState(2);

    // 默认白名单
    public static String[] defaultWhitelist;

    public static void updateCdid(String spCdid, Application context) {
        try {
            initLatch.latch.await(20L, TimeUnit.SECONDS);
        } catch (Exception e) {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
        }
        if (null != AdCoreSdk.getDeviceIds() && !TextUtils.isEmpty(AdCoreSdk.getDeviceIds().getCdid())) {
            String curCdid = AdCoreSdk.getDeviceIds().getCdid();
            boolean isSameCdid = curCdid.equals(spCdid);
            StringCrypto.decrypt("");
            if (!isSameCdid) {
                StringCrypto.decrypt("");
                IUserService userService = ModuleService.getService(IUserService.class);
                userService.updateUserCdid(curCdid, (response) -> {
                    SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringCrypto.decrypt(""));
                    sharePrefenceUtils.putString(StringCrypto.decrypt(""), curCdid);
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                }, (error) -> {
                    String errorLog = StringCrypto.decrypt("") + error.networkResponse;
                    StringCrypto.decrypt("");
                });
            } else {
                StringCrypto.decrypt("");
            }

        } else {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
        }
    }

    public static void initSdk(Application application, SceneAdParams params, RiskSdkConfig riskConfig, InitCallback callback) {
        if (!TextUtils.equals(AppUtils.getCurProcessName(application), application.getPackageName())) {
            return;
        }
        //初始化广告SDK
        AdCoreSdk.startSdk(application, params);
        String curSpDeviceID = SPUtils.getInstance().getString(StringCrypto.decrypt(""));

        if (params.isDebug() && !TextUtils.isEmpty(curSpDeviceID)) {
            AdCoreSdk.updateDeviceId(curSpDeviceID);
        }

        if (null == riskConfig || riskConfig.isEnabled()) {
            initEnabled = true;
            registerAppReceivers(application);

            initThirdPartySdk(application, params, callback);
            //执行一次拉取
            PrdRewardPositionFetcher.INSTANCE.queryPrdPositionsAsync(params.getPrdid(), params.isSupportGroupPackages());
        } else {
            initEnabled = false;
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
        }
    }

    public static void requestCdidAsync(Context context, boolean hasShumengSdk, String deviceId, InitCallback callback) {
        if (null != callback && (!hasShumengSdk || TextUtils.isEmpty(deviceId))) {
            callback.onResult(false, -1, null);
            RiskIndicatorController riskIndicatorController = new RiskIndicatorController(context);
            riskIndicatorController.queryUserRiskInfo(true);
            return;
        }

        ThreadUtils.runInGlobalWorkThread(() -> {
            requestCdid(deviceId, context, callback);
        });
    }

    public static void requestCdid(String deviceId, Context context, InitCallback callback) {
        try {
            if (TextUtils.isEmpty(deviceId)) {
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                return;
            }

            RiskIndicatorController riskIndicatorController = new RiskIndicatorController(context);
            riskIndicatorController.queryUserRiskInfo(true);

            URL url = new URL(String.format(
                    StringCrypto.decrypt(""),
                    deviceId, context.getPackageName()));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringCrypto.decrypt(""));
            connection.setRequestProperty(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    connection.disconnect();
                }
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");

                final JSONObject jsonObject = new JSONObject(sb.toString());
                final int code = jsonObject.optInt(StringCrypto.decrypt(""), -1);
                final String errMsg = jsonObject.optString(StringCrypto.decrypt(""), "");

                if (null != callback) {
                    callback.onResult(true, code, errMsg);
                }

                if (code < 0) {
                    return;
                }

                final JSONObject responseJson = new JSONObject();
                responseJson.put(StringCrypto.decrypt(""), code);
                if (!TextUtils.isEmpty(errMsg)) {
                    responseJson.put(StringCrypto.decrypt(""), errMsg);
                }

                StringCrypto.decrypt("");
                String responseLog = StringCrypto.decrypt("") + responseJson;

                RewardCloseHandler rewardCloseHandler = new RewardCloseHandler(context);
                rewardCloseHandler.handle(false, responseJson.toString(), false, null, false, false, null, null);

            } else {
                connection.disconnect();
                if (null != callback) {
                    callback.onResult(false, -1, null);
                }
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onResult(false, -1, null);
            }
        }
    }

    /**
     * 当天激励视频展示次数的存储键
     * @return 存储键
     */
    public static String todayShowCountKey() {
        return StringCrypto.decrypt("") +
                new SimpleDateFormat(StringCrypto.decrypt("")).format(new Date(System.currentTimeMillis()));
    }

    /**
     * 注册应用状态receiver，并在前后台切换时重新注册或注销；
     * 同时在工作线程中上报IP与应用状态
     *
     * @param applicationContext applicationContext
     */
    public static void registerAppReceivers(final Application applicationContext) {
        if (!applicationContext.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            return;
        }

        final SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(applicationContext, StringCrypto.decrypt(""));
        sharePrefenceUtils.putBoolean(StringCrypto.decrypt(""), false);

        final AppStatusReceiver receiver = new AppStatusReceiver(applicationContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCrypto.decrypt(""));
        receiver.context.registerReceiver(receiver, filter);
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                try {
                    IntentFilter foregroundFilter = new IntentFilter();
                    foregroundFilter.addAction(StringCrypto.decrypt(""));
                    receiver.context.registerReceiver(receiver, foregroundFilter);
                } catch (Exception e) {
                    String errorLog = StringCrypto.decrypt("") + e.getLocalizedMessage();
                    StringCrypto.decrypt("");
                }
            }

            @Override
            public void onBackground(Activity activity) {
                try {
                    receiver.context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    String errorLog = StringCrypto.decrypt("") + e.getLocalizedMessage();
                    StringCrypto.decrypt("");
                }
            }
        });

        ThreadUtils.runInGlobalWorkThread(() -> {
            // IP上报
            NetworkUtils.getIPAddressAsync(true, (ip) -> {
                String deviceIp = sharePrefenceUtils.getString(StringCrypto.decrypt(""));
                boolean isIPChanged = false;

                if (!TextUtils.isEmpty(ip) && (TextUtils.isEmpty(deviceIp) || !deviceIp.equals(ip))) {
                    sharePrefenceUtils.putString(StringCrypto.decrypt(""), ip);
                    isIPChanged = true;
                }
                String ipLog = StringCrypto.decrypt("") + isIPChanged;
                StringCrypto.decrypt("");
                RewardCloseHandler rewardCloseHandler = new RewardCloseHandler(applicationContext);
                rewardCloseHandler.handle(true, null, isIPChanged, null, false, false, null, null);
            });

            sharePrefenceUtils.putBoolean(StringCrypto.decrypt(""), false);
            ThreadUtils.runInUIThread(() -> {
                boolean hasSubmittedRun = sharePrefenceUtils.getBoolean(StringCrypto.decrypt(""), false);
                if (!hasSubmittedRun) {
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    sharePrefenceUtils.putBoolean(StringCrypto.decrypt(""), true);
                    RewardCloseHandler rewardCloseHandler = new RewardCloseHandler(applicationContext);
                    rewardCloseHandler.handle(false, null, false, null, true, false, null, null);
                    reportAppState(applicationContext, true);
                }
            });
            reportAppState(applicationContext, false);
        });
    }

    public static String getPlatformTag() {
        return StringCrypto.decrypt("");
    }

    /**
     * 检测当前应用是否在白名单中
     * 优先使用本地缓存的名单，为空时使用默认白名单
     *
     * @param pkgName 应用包名
     * @return 是否在白名单，在白名单中返回true；不再白名单中返回false
     */
    public static boolean isInWhitelist(String pkgName) {
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringCrypto.decrypt(""));
        String whitelistStr = sp.getString(StringCrypto.decrypt(""));

        String pkgNameLog = StringCrypto.decrypt("") + pkgName;
        StringCrypto.decrypt("");
        String whitelistLog = StringCrypto.decrypt("") + whitelistStr;
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        String defaultWhitelistLog = StringCrypto.decrypt("") + (defaultWhitelist != null ? Arrays.toString(defaultWhitelist) : null);

        try {
            if (TextUtils.isEmpty(whitelistStr)) {
                if (null != defaultWhitelist && defaultWhitelist.length > 0) {
                    for (String pkgNameInList : defaultWhitelist) {
                        if (!TextUtils.isEmpty(pkgNameInList) && pkgNameInList.equals(pkgName)) {
                            return true;
                        }
                    }
                }
            } else {
                JSONArray whitelistArray = new JSONArray(whitelistStr);
                if (whitelistArray.length() > 0) {
                    for (int i = 0; i < whitelistArray.length(); i++) {
                        JSONObject item = whitelistArray.getJSONObject(i);

                        String pkgNameInList = item.optString(StringCrypto.decrypt(""));

                        if (!TextUtils.isEmpty(pkgNameInList) && pkgNameInList.equals(pkgName)) {
                            return true;
                        }
                    }
                } else {
                    if (null != defaultWhitelist && defaultWhitelist.length > 0) {
                        for (String pkgNameInList : defaultWhitelist) {
                            if (!TextUtils.isEmpty(pkgNameInList) && pkgNameInList.equals(pkgName)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void initThirdPartySdk(final Application app, final SceneAdParams adParams, final InitCallback callback) {
        String shumengAppkey = TextUtils.isEmpty(adParams.getShuMengAppKey())
                ? StringCrypto.decrypt("")
                : adParams.getShuMengAppKey();

        String spCdid = new SharePrefenceUtils(app, StringCrypto.decrypt("")).getString(StringCrypto.decrypt(""));

        Main.init(app, shumengAppkey);
        Main.setConfig(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
        Main.setConfig(StringCrypto.decrypt(""), StringCrypto.decrypt(""));

        Main.getQueryID(app, adParams.getActivityChannel(), null, 1, (deviceId) -> {
            finishInit(app, callback, adParams, deviceId);
        });

        CommonCachedExecutors.runInThread(() -> updateCdid(spCdid, app));
    }

    /**
     * 初始化完成
     *
     * @param app ApplicationContext
     * @param callback InitCallback
     * @param adParams SceneAdParams
     * @param deviceId 数盟deviceId
     */
    public static void finishInit(Application app, InitCallback callback, SceneAdParams adParams, String deviceId) {
        // deviceId 非空且不全为 '0' 时视为数盟可用
        boolean hasShuMengSdk = false;
        if (!TextUtils.isEmpty(deviceId)) {
            char[] arr = deviceId.trim().toCharArray();

            for (char c : arr) {
                if ('0' != c) {
                    hasShuMengSdk = true;
                    break;
                }
            }
        }

        String deviceIdLog = StringCrypto.decrypt("") + deviceId;

        StringCrypto.decrypt("");

        requestCdidAsync(app, hasShuMengSdk, deviceId, callback);

        StringCrypto.decrypt("");
        if (!hasShuMengSdk) {

            StringCrypto.decrypt("");

            AdCoreSdk.updateCdid(null);
        } else {

            StringCrypto.decrypt("");

            AdCoreSdk.updateCdid(deviceId);
        }

        synchronized (initLatch) {
            if (!initLatch.flags.get(2)) {
                initLatch.flags.put(2, true);
                initLatch.latch.countDown();
            }
        }

        ShumengInitListener shumengInitCallback = adParams.getShumengInitListener();
        if (null != shumengInitCallback) {
            shumengInitCallback.onInit(hasShuMengSdk, AdCoreSdk.getDeviceIds().getCdid());
        }
    }

    /**
     * 上报应用状态信息
     *
     * @param context context
     * @param isFirstRun 是否为首次运行上报
     */
    public static void reportAppState(Context context, boolean isFirstRun) {
        try {
            JSONObject stateJson = new JSONObject();
            if (isFirstRun) {
                stateJson.put(StringCrypto.decrypt(""), true);
            } else {
                String startInfoKey = StringCrypto.decrypt("");
                AppStateInfoProvider provider = AppStateInfoProvider.INSTANCE;
                stateJson.put(startInfoKey, provider.getStartInfo());
                stateJson.put(StringCrypto.decrypt(""), provider.getDeviceInfo(context));
                stateJson.put(StringCrypto.decrypt(""), getPlatformTag());
            }
            AdCoreSdk.setAppStateInfo(stateJson);
            StringCrypto.decrypt("");
            String stateLog = StringCrypto.decrypt("") + stateJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存在本地的cdid
     *
     * @param context context
     * @return 本地缓存的cdid
     */
    public static String getStoredCdid(Context context) {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringCrypto.decrypt(""));
        return sharePrefenceUtils.getString(StringCrypto.decrypt(""));
    }

    /**
     * sdk初始化是否有效
     *
     * @return true：有效；false：失效
     */
    public static boolean isInitEnabled() {
        return initEnabled;
    }

}
