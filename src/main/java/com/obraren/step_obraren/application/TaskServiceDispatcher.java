package com.obraren.step_obraren.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import unnamed.ServiceLocator;
import unnamed.TaskService;

/**
 * Feeds the TaskService found by its route (AppLifecycleProvider) from the Application's activity
 * lifecycle: created and destroyed activities, the app leaving (last activity stopped) and coming
 * back (first activity started after that).
 */
public class TaskServiceDispatcher implements Application.ActivityLifecycleCallbacks {

    private static final String TASK_SERVICE_PATH = "/activity_manager/provider/mallProviderService";

    /**
     * Activities started and not yet stopped; 0 means none is visible.
     */
    private int startedCount;
    private boolean left;

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new TaskServiceDispatcher());
    }

    private TaskService service() {
        // The provider is looked up again on each callback rather than held.
        return ServiceLocator.getInstance().getProvider(TASK_SERVICE_PATH);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        service().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Every start is counted, but only the first start after a real leave counts as coming
        // back; on first launch left is still false.
        if (++startedCount == 1 && left) {
            left = false;
            service().backToApp(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop for a configuration change is followed by the new instance's start: not a leave.
        if (--startedCount == 0 && !activity.isChangingConfigurations()) {
            left = true;
            service().leaveApp(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        service().onActivityDestroyed(activity);
    }
}
