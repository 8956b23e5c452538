/*
 * Configures and starts the ad and risk SDKs during app launch by extending BaseAppLauncher.
 * initSdks is the entry point. After the base setup, it turns on scene SDK logging and registers a
 * LoginEventSubscriber with EventBus. Then, only when isProcess is false, it runs beforeSdkInit
 * and hands the result of buildSceneAdParams, plus a risk config, to AdSdkInitializer. The
 * subscriber keeps the ad SDK's user identity in line with account events for as long as it stays
 * registered.
 */
package com.obraren.step_obraren.application;

import android.app.Application;

import com.noah.tool.launch.BaseAppLauncher;
import com.qq.e.R;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.utils.RouteNavigator;
import com.quavafen.stepaward.business.utils.SDKLogcatUtil;
import com.quavafen.stepaward.module.logout.BeforeLogoutHandler;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.ext.AdSdkInitializer;
import com.xm.ark.ext.RiskSdkConfig;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.router.Router;
import com.obraren.tool.utils.AppInfoUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LaunchState;
import unnamed.ToolChannelUtils;
import unnamed.UserStore;

/**
 * 风控sdk和场景sdk初始化类
 */
public class AdSdkLauncher extends BaseAppLauncher {

    public static final class LoginEventSubscriber {

        /**
         * Runs on the main thread. A null event is ignored, and any event code other than 3 or 4
         * falls through the switch with no effect.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(AccountEvent event) {
            if (event == null) {
                return;
            }
            switch (event.getWhat()) {
                case 4: // logged out
                    AdCoreSdk.setUserIdentify("");
                    break;
                case 3: // logged in
                    // A null payload, or one that is not a LoginResultBean, leaves the identity as
                    // it was.
                    if (event.getData() instanceof LoginResultBean) {
                        LoginResultBean bean = (LoginResultBean) event.getData();
                        if (bean != null) {
                            AdCoreSdk.setUserIdentify(bean.getToken());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);
    }

    /**
     * Builds a new parameter object on each call, reading debug state, channels and the user id at
     * that moment. releaseMode is 1 in release builds and 0 in debug. auditMode is 1 only when the
     * tool channel equals "1", the single entry in auditChannels, so channel "1" yields 1 and
     * channel "7" yields 0.
     */
    @Override
    public SceneAdParams buildSceneAdParams(Application application) {
        boolean isRelease = !AppInfoUtils.isDebug();
        String channel = AppInfoUtils.getChannel();
        return SceneAdParams.builder()
            .channel(channel)
            .mainActivityClass(MainActivity.class)
            .beforeLogoutHandlerClass(BeforeLogoutHandler.class)
            .releaseMode(isRelease ? 1 : 0)
            .extraParam("")
            .deviceOaid("")
            .toolChannel(ToolChannelUtils.getToolChannel(application))
            .appVersion("2.0.3")
            .appVersionCode(203)
            .activityChannel(LaunchState.getActivityChannel())
            .appName(application.getResources().getString(R.string.app_name))
            .appLogo("")
            .currentChannel(AppInfoUtils.getChannel())
            .userId(UserStore.getUserId())
            .wxAppId("YOUR_WX_APP_ID")
            .gdtAppId("YOUR_GDT_APP_ID")
            .csjAppId("YOUR_CSJ_APP_ID")
            .csjMediationAppId("")
            .bucketConfig(ToolBootstrap.getConfig().getBucketValue())
            .mobvistaAppId("")
            .newUserHandler(() -> {
                // Invoked by the SDK through newUserHandler; it routes with path "_" and uses the
                // application as context.
                RouteNavigator.navigate("_", application);
            })
            //网络请求
            .requestHeaderSupplier(() -> {
                // Evaluated only when the SDK calls the supplier, so the headers are built at that
                // point rather than when the params are built.
                return RequestFactory.getRequestHeader(application);
            })
            .canDownloadInBackground(false)
            .kuaiShouAppId("YOUR_KUAISHOU_APP_ID")
            .baiduAppId("")
            .sigmobAppId("")
            .sigmobAppKey("")
            .mobvistaAppKey("")
            .hongYiAppId("")
            .tuiaAppKey("")
            .tuiaAppSecret("")
            .vloveplayerAppId("")
            .vloveplayerApiKey("")
            .plbAppKey("")
            .oneWayAppId("")
            .needInitOaid(true)
            .notificationContent("点击领取提现红包")
            .showNotification(true)
            .useLocalAndroid(true)
            .rsaPublicKey(
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
            .youkeAppId("")
            .klevinAppId("")
            .bingomobiAppId("")
            .mainActivityClass(MainActivity.class)
            .enableInnerAttribution(true)
            .auditChannels(Collections.singletonList("1"))
            .auditMode(ToolChannelUtils.getToolChannel(application).equals("1") ? 1 : 0)
            .build();
    }

    @Override
    public void onCityUpdate(String city) {

    }

    @Override
    public void initRouter(Application application) {
        // A null application leaves the router untouched.
        if (application != null) {
            Router.getInstance().getModuleProvider().init(application, false);
        }
    }

    @Override
    public void initSdks(Application application, boolean isProcess) {
        // Base setup runs before anything here. The subscriber is registered in every process, and
        // each call registers another instance that also receives every account event.
        super.initSdks(application, isProcess);
        SDKLogcatUtil.enableLog(SDKLogcatUtil.SdkType.SCENE);

        EventBus.getDefault().register(new LoginEventSubscriber());

        //子进省下 不初始化sdk
        if (!isProcess) {
            // Empty hook, called right before the SDKs start.
            beforeSdkInit(application);
            //风控sdk初始化
            RiskSdkConfig riskConfig = new RiskSdkConfig().appId("YOUR_RISK_APP_ID").appKey("");
            // The parameters are built here, at init time. The callback receives the risk SDK's
            // success flag together with the device and cheat types.
            AdSdkInitializer.initSdk(application, buildSceneAdParams(application), riskConfig, (isSuccess, deviceType, cheatType) -> {
                String msgOfCheckStatus = "风控sdk初始化 queryShuMengDeviceState isSuccess： " + isSuccess + ":::deviceType = " + deviceType + ":::cheatType = " + cheatType;
            });

        }
    }

    private void beforeSdkInit(Application application) {

    }
}
