package com.obraren.tool.router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Initialises the router for the app's modules; ARouter.init does nothing once it has run.
 */
public class ModuleProvider {

    public void init(Application application, boolean debug) {
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // Must run before ARouter.init, which reads the route cache this fills.
        Router.loadRouteMap(application);
        ARouter.init(application);
    }
}
