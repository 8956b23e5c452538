/*
 * Brings up the app's shared tools once at application start. It stores the application and config
 * for later static access, then initializes key-value storage, the router, the network client and
 * the tool components. Some setup is scheduled on a delay instead of running inline. getConfig and
 * getApplication return null until init has run.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.router.Router;
import com.obraren.tool.statistics.StatisticsManager;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.ThreadUtils;

import unnamed.DefaultCallback;
import unnamed.ToolInitializer;

/**
 * 跟组件初始化使用
 */
public class ToolBootstrap {
    private static Application application;
    private static AppConfig appConfig;

    public static AppConfig getConfig(){
        return appConfig;
    }


    public static void init(Application context, AppConfig appConfig) {
        ToolBootstrap.appConfig = appConfig;
        ToolBootstrap.application = context;

        MMKV.initialize(context);

        // ARouter's log and debug switches take effect only if set before ARouter.init, so they
        // come first, and only in debug builds.
        if (DebugUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        // The route map is loaded before the router itself is initialized.
        Router.loadRouteMap(context);
        ARouter.init(context);

        // The routed service's init runs 2000 ms after this method returns, not during it.
        ThreadUtils.runDelayed(()->Router.getInstance().getService().init(context),2000);



        ToolInitializer.init(context);

        // 初始化网络请求
        NetworkClient.init(context);

        // Statistics start only in debug builds, 1000 ms after init, which is before the delayed
        // service setup above.
        if (DebugUtils.isDebug()) {
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    StatisticsManager.init(context);
                }
            }, 1000L);
        }


        // The callback is set last, after ToolInitializer.init has already run.
        ToolInitializer.setCallback(new DefaultCallback());
    }

    public static Application getApplication() {
        return application;
    }
}
