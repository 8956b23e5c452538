/*
 * Drives activity lifecycles through Robolectric to check what ActivityStackManager tracks: which
 * activities enter its stack, when the app counts as being in the background, and when a return to
 * the foreground runs the back-to-app path that sets ActivityTracker's flags. resetFlags clears
 * the launch-active and background flags before each test, because they are static and outlive the
 * activities that set them. Stored preferences decide whether a return is acted on, so tests set
 * them through SpUtils before the lifecycle steps.
 */
package com.quavafen.stepaward.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.exception.HandlerException;
import com.obraren.step_obraren.application.AppLifecycleProvider;
import com.obraren.tool.LSActivity;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.stepaward.business.utils.ActivityTracker;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackingTest {

    @Before
    public void resetFlags() {
        AppLifecycleProvider.isLaunchActive = false;
        ActivityStackManager.inBackground = false;
    }

    /**
     * Sets the guide-finished flag and a register day far in the past; without these, a return is
     * skipped, as the new-user case shows.
     */
    private static void finishGuideOnAnOldRegisterDay() {
        SpUtils.putBoolean("guide_reward_finish_guide", true);
        SpUtils.putString("launch_checker_register_day", "2000-01-01");
    }

    /**
     * Sends the activity to the background and brings it back, the transition the return logic
     * reacts to.
     */
    private static void leaveAndComeBack(ActivityController<?> controller) {
        controller.pause().stop();
        controller.restart().resume();
    }

    @Test
    public void stackFollowsCreatedAndDestroyedActivities() {
        assertTrue(ServiceLocator.getInstance().getProvider("/activity_manager/provider/mallProviderService") instanceof AppLifecycleProvider);
        ActivityController<LSActivity> tool = Robolectric.buildActivity(LSActivity.class).create();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        // After create alone, LSActivity is on the stack while MainActivity is not.
        assertTrue(ActivityStackManager.getInstance().activities.contains(tool.get()));
        assertFalse(ActivityStackManager.getInstance().activities.contains(main.get()));
        main.destroy();
        tool.destroy();
        // Destroying the activity removes it from the stack.
        assertFalse(ActivityStackManager.getInstance().activities.contains(tool.get()));
    }

    @Test
    public void leavingAndComingBackRunsBackToApp() {
        finishGuideOnAnOldRegisterDay();
        ActivityController<SignActivity> sign = Robolectric.buildActivity(SignActivity.class).setup();
        // Stopping the only started activity marks the app as being in the background.
        sign.pause().stop();
        assertTrue(ActivityStackManager.inBackground);
        // backToApp sets the flags, then navigateToActivity builds its hidden (empty) route, which ARouter refuses.
        assertThrows(HandlerException.class, sign::restart);
        assertFalse(ActivityStackManager.inBackground);
        // SignActivity was the activity that came back, so the sign flag is set and the main flag
        // is not.
        assertTrue(ActivityTracker.returnedToApp);
        assertTrue(ActivityTracker.returnedToSign);
        assertFalse(ActivityTracker.returnedToMain);
    }

    @Test
    public void filteredOrSkippedReturnsLeaveTheAppAway() {
        ActivityController<SignActivity> sign = Robolectric.buildActivity(SignActivity.class).setup();
        leaveAndComeBack(sign); // a new user: guide not finished
        assertTrue(ActivityStackManager.inBackground);

        finishGuideOnAnOldRegisterDay();
        // A natural launch state also makes the return be skipped.
        SpUtils.putBoolean("launch_state_natural", true);
        leaveAndComeBack(sign);
        assertTrue(ActivityStackManager.inBackground);
        SpUtils.putBoolean("launch_state_natural", false);

        sign.pause().stop();
        // The background flag stays set while this activity comes to the front.
        ActivityController<LSActivity> tool = Robolectric.buildActivity(LSActivity.class).setup(); // a listed activity
        assertTrue(ActivityStackManager.inBackground);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        tool.pause().stop();
        main.start(); // while a launch screen was created last
        assertFalse(AppLifecycleProvider.isLaunchActive);
        assertTrue(ActivityStackManager.inBackground);
    }
}
