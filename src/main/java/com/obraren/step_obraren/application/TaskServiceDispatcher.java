package com.obraren.step_obraren.application;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import unnamed.ServiceLocator;
import unnamed.TaskService;

/**
 * Feeds the TaskService found by its route (AppLifecycleProvider) from the Application's activity
 * lifecycle: created and destroyed activities, the app leaving (last activity stopped) and coming back.
 */
public class TaskServiceDispatcher extends Utils.ActivityLifecycleCallbacks implements Utils.OnAppStatusChangedListener {

    private static final String TASK_SERVICE_PATH = "/activity_manager/provider/mallProviderService";

    public static void register() {
        TaskServiceDispatcher dispatcher = new TaskServiceDispatcher();
        ActivityUtils.addActivityLifecycleCallbacks(dispatcher);
        AppUtils.registerAppStatusChangedListener(dispatcher);
    }

    private TaskService service() {
        return ServiceLocator.getInstance().getProvider(TASK_SERVICE_PATH);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        service().onActivityCreated(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        service().onActivityDestroyed(activity);
    }

    @Override
    public void onBackground(Activity activity) {
        service().leaveApp(activity);
    }

    @Override
    public void onForeground(Activity activity) {
        service().backToApp(activity);
    }
}
