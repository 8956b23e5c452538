/*
 * Stores the wall-clock start time in a static field, starts MainActivity, and finishes itself so
 * Back does not return to this screen.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavafen.stepaward.module.main.MainActivity;

/**
 * Splash screen: records when the launch started and opens MainActivity.
 */
public class LaunchActivity extends Activity {

    /**
     * Overwritten on every launch through this activity.
     */
    public static long launchStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchStartTime = System.currentTimeMillis();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
