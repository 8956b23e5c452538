/*
 * Checks the real launch path under Robolectric: the app object is StepApplication, and
 * LaunchActivity records its start time, starts MainActivity and finishes itself.
 */
package com.obraren.step_obraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obraren.step_obraren.application.StepApplication;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRecordsStartAndOpensMainActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StepApplication);
        // Read before setup, so a start time recorded during launch must be at least this value.
        long before = System.currentTimeMillis();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(LaunchActivity.launchStartTime >= before);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // Building MainActivity from the very intent LaunchActivity sent checks only that its
        // setup completes without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
