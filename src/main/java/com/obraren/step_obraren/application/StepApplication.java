/*
 * Runs start-up in order: the tool bootstrap with the device manufacturer as ROM name, then the ad
 * SDK launcher, then activity lifecycle dispatch to the task service.
 */
package com.obraren.step_obraren.application;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.bucket.AppConfig;
import com.obraren.tool.bucket.ToolBootstrap;

/**
 * The manifest's Application: runs the app's start-up.
 */
public class StepApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToolBootstrap.init(this, new AppConfig(Build.MANUFACTURER, ""));
        new AdSdkLauncher().onApplicationCreate(this);
        TaskServiceDispatcher.register(this);
    }
}
