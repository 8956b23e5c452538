/*
 * Receives activity lifecycle callbacks as a routed TaskService. It keeps ActivityStackManager's
 * stack in step and decides what happens when the app goes to the background and comes back. The
 * static isLaunchActive flag links the calls: onActivityCreated sets it for launch and main
 * screens, and leaveApp or a filtered backToApp clears it. leaveApp marks the app as in the
 * background and records the time. A backToApp that passes shouldFilterActivity and the user
 * checks clears inBackground and drives the return flow through GuideRewardUtils, AppQuitUtils and
 * ActivityTracker.
 */
package com.obraren.step_obraren.application;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.base.ActivityStackManager;
import com.quavafen.stepaward.business.utils.ActivityTracker;
import com.quavafen.stepaward.business.utils.FlagGuard;
import com.quavafen.stepaward.module.appQuit.AppQuitUtils;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.lauch.LaunchChecker;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.LaunchState;
import unnamed.TaskService;

/**
 * Tracks the activity lifecycle to detect the app leaving and returning to the foreground.
 */
@Route(path = "/activity_manager/provider/mallProviderService")
public class AppLifecycleProvider implements TaskService {

    private List<Class<?>> activityClasses = new ArrayList<>();
    /**
     * Static, so all instances share it. It is true while the latest created activity is a launch
     * or main screen, which makes shouldFilterActivity skip the next return to the foreground.
     */
    public static boolean isLaunchActive = false;

    @Override
    public void init(Context context) {

    }

    @Override
    public void onActivityCreated(Activity activity) {
        String currentName = activity.getLocalClassName();

        String message = ActivityTracker.basePath + ":::onActivityCreated:::" + activity.getLocalClassName();

        // This is a substring test, so AliasMainActivity also counts. Every creation overwrites
        // the flag, so opening any other activity afterwards sets it false.
        if (currentName.contains("LaunchActivity") || currentName.contains("MainActivity") || currentName.contains("LaunchAdActivity")) {
            isLaunchActive = true;
        } else {
            isLaunchActive = false;
        }

        // Only activities whose local name contains "com.obraren" enter the stack. An activity
        // outside the app package keeps its full name, so the match is on that.
        if (activity.getLocalClassName().contains("com.obraren")) {
            ActivityStackManager.getInstance().push(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Called for each destroyed activity, whether or not it was pushed.
        ActivityStackManager.getInstance().remove(activity);
    }

    @Override
    public void leaveApp(Activity activity) {
        String currentName = activity.getLocalClassName();

        String message = ActivityTracker.basePath + ":::leaveApp:::" + currentName;

        // Leaving from a launch or main screen clears the flag, so the flag does not filter the
        // next return.
        if (currentName.contains("LaunchActivity") || currentName.contains("MainActivity") || currentName.contains("LaunchAdActivity")) {
            isLaunchActive = false;
        }

        // Stays true until a backToApp call passes both the filter and the user checks.
        ActivityStackManager.inBackground = true;
        //离开app
        AppQuitUtils.onLeaveApp(activity);
        //记录下后台时间
        ActivityTracker.markTime();
    }

    @Override
    public void backToApp(Activity activity) {
        boolean needToFilter = shouldFilterActivity(activity);
        // A filtered return also clears the flag. For example, a return while the launch screen is
        // active is skipped once, and the following return is judged normally.
        if (needToFilter) {
            isLaunchActive = false;
            return;
        }

        boolean isNatural = LaunchState.isNatural();
        String path = ActivityTracker.basePath + "热启动   自然量：：：" + isNatural + ":::是否是新人:::" + !GuideRewardUtils.isFinishGuide() + "：：注册当日：：" + LaunchChecker.INSTANCE.isRegisterDay();

        // When LaunchState.isNatural() holds, the guide is unfinished, or it is the register day,
        // nothing runs and inBackground stays true.
        if (LaunchState.isNatural() || !GuideRewardUtils.isFinishGuide() || LaunchChecker.INSTANCE.isRegisterDay()) {
        } else {
            isLaunchActive = false;

            ActivityStackManager.inBackground = false;
            //回到app
            GuideRewardUtils.backToApp();
            AppQuitUtils.onBackToApp(activity);
            // Records whether the user came back on the main screen or on a sign screen, before
            // navigateToActivity is called.
            ActivityTracker.returnedToMain = activity instanceof MainActivity;
            ActivityTracker.returnedToApp = true;
            ActivityTracker.returnedToSign = activity instanceof SignActivity || activity instanceof SignInDialogActivity;
            ActivityTracker.navigateToActivity(activity);
        }
    }

    /**
     * 是否需要过滤掉该activity回到前台事件上报
     *
     * @param activity
     * @return
     */
    private boolean shouldFilterActivity(Activity activity) {
        // The checks run in order: OA page first, then the launch flag, then the class-name
        // matches.
        if (isOaActivity(activity)) {
            return true;
        } else {
            if (isLaunchActive) {
                return true;
            } else {
                String currentName = activity.getLocalClassName();
                if (currentName.contains("huyimagicoapath")) {
                    FlagGuard.recordIfEnabled("lzrtest", "needToFilter true, current act = " + currentName);
                    return true;
                }

                // Entries are substrings of the local class name, and the first hit ends the loop.
                // Activities outside the app package keep their full names, so anything under
                // com.bytedance, for example, matches.
                String[] filterList = {"LSActivity", "com.bytedance", "net.keep", "com.qq", "com.fanjun.keeplive.activity", "LaunchActivity",
                        "LaunchAdActivity", "AliasMainActivity", "WallPaperAnimActivity", "NotifyTopPushActivity", "NotifyTopPushActivity",
                        "PortraitADActivity", "LoginActivity", "com.github.common"};

                boolean needToFilter = false;
                for (int i = 0; i < filterList.length; i++) {
                    String filter = filterList[i];
                    if (currentName.contains(filter)) {
                        needToFilter = true;
                        break;
                    }
                }

                FlagGuard.recordIfEnabled("lzrtest", "needToFilter " + needToFilter + ", current act = " + currentName);

                return needToFilter;
            }
        }
    }

    /**
     * oa页面会触发 activity 回到前台 & 离开前台
     *
     * @param activity
     * @return true：oa页面，false：正常页面
     */
    private boolean isOaActivity(Activity activity) {
        Class<?> clazz = activity.getClass();
        String clsName = clazz.getName();
        // Only classes whose full name contains the app's package name are checked further.
        if (!clsName.contains(activity.getPackageName())) {
            return false;
        } else {
            Class<?> oaClass;
            try {
                // Looked up by reflection on every call. If the class or its isOA method is
                // absent, the page counts as normal.
                oaClass = Class.forName("me.n.recycle.W");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            Method method;
            try {
                method = oaClass.getMethod("isOA", Activity.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return false;
            }

            try {
                // isOA is called statically with the activity; a reflection failure falls through
                // to false.
                return (Boolean) method.invoke(null, activity);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
