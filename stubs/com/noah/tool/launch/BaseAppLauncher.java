// Stand-in for the host launcher library's com.noah.tool.launch.BaseAppLauncher (not served): the
// application start-up template that AdSdkLauncher extends. Called members only.
package com.noah.tool.launch;

import android.app.Application;
import android.text.TextUtils;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;

public abstract class BaseAppLauncher {

    /** Runs the start-up: the router first, then the SDKs (isProcess: running in a sub-process). */
    public void onApplicationCreate(Application application) {
        initRouter(application);
        initSdks(application, !TextUtils.equals(AppUtils.getCurProcessName(application), application.getPackageName()));
    }

    public abstract SceneAdParams buildSceneAdParams(Application application);

    public void onCityUpdate(String city) {
    }

    public void initRouter(Application application) {
    }

    public void initSdks(Application application, boolean isProcess) {
    }
}
