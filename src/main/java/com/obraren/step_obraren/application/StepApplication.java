package com.obraren.step_obraren.application;

import android.app.Application;

/**
 * The manifest's Application: runs the app's start-up.
 */
public class StepApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
