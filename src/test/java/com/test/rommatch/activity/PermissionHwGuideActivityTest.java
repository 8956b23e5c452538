/*
 * Robolectric tests for the guide activity. The first checks that launch starts it as a new task
 * from the application context, and that a full setup of that started activity throws while it is
 * being created. The second builds the activity without running its lifecycle and wires its four
 * switches and finger view by hand from an inflated layout. It then drives the private guide
 * animation with the main looper's fake clock and expects the switches to change in order, reset
 * and replay. It also expects no animator to hold more than one listener, and a click on the OK
 * view to finish the activity.
 */
package com.test.rommatch.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHwGuideActivityTest {

    @Test
    public void launchOpensTheGuideInANewTaskButItsHiddenTipsStopOnCreate() {
        // The application, not an activity, is the starting context, so the intent must carry the
        // new-task flag; shadowOf(app) records the intent instead of starting anything.
        Application app = RuntimeEnvironment.getApplication();
        PermissionHwGuideActivity.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionHwGuideActivity.class.getName(), intent.getComponent().getClassName());
        // Masking tests this flag alone, since other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // decrypt("") gives "": the tip's markers are found at 0, so setSpan(1, 0) is refused
        assertThrows(IndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(PermissionHwGuideActivity.class, intent).setup());
    }

    @Test
    public void switchesTurnOnInOrderThenResetAndClickFinishes() throws Exception {
        // get() without create() leaves onCreate unrun, so the tip setup that throws in the first
        // test never happens; the views the animation needs are assigned by hand below.
        PermissionHwGuideActivity activity = Robolectric.buildActivity(PermissionHwGuideActivity.class).get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_permission_hw_guide, null);
        Switch[] switches = {root.findViewById(R.id.switch_btn_1), root.findViewById(R.id.switch_btn_2),
                root.findViewById(R.id.switch_btn_3), root.findViewById(R.id.switch_btn_4)};
        activity.switchBtn1 = switches[0];
        activity.switchBtn2 = switches[1];
        activity.switchBtn3 = switches[2];
        activity.switchBtn4 = switches[3];
        activity.fingerView = root.findViewById(R.id.guide_finger);
        // Switch 1 starts on because the first step of the animation turns it off; changed[0]
        // records that moment.
        switches[0].setChecked(true);
        // startGuideAnimation is private, so it is reached by reflection with setAccessible.
        Method start = PermissionHwGuideActivity.class.getDeclaredMethod("startGuideAnimation");
        start.setAccessible(true);
        start.invoke(activity);

        // time (ms) at which each switch first turns off (switch 1) or on (switches 2..4)
        long[] changed = new long[4];
        boolean fingerShown = false;
        // 120 steps of 50 ms cover 6 s of fake time; each idleFor runs the animation frames and
        // delayed callbacks that fall due in that step.
        for (long t = 50; t <= 6000; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            fingerShown |= activity.fingerView.getVisibility() == View.VISIBLE;
            for (int i = 0; i < 4; i++) {
                // i > 0 is false for switch 1, so its slot fills when it goes off, and true for
                // the others, so theirs fill when they go on; only the first change is kept while
                // the slot is still 0, e.g. switch 2 turning on during the step ending at 1500 ms
                // gives changed[1] = 1500.
                if (changed[i] == 0 && switches[i].isChecked() == (i > 0)) changed[i] = t;
            }
        }
        assertTrue(fingerShown);
        // Strict inequalities require each switch to change in a later 50 ms step than the one
        // before it.
        assertTrue(changed[0] > 0 && changed[0] < changed[1] && changed[1] < changed[2] && changed[2] < changed[3]);
        boolean[] reset = {switches[0].isChecked(), switches[1].isChecked(), switches[2].isChecked(), switches[3].isChecked()};
        // After the reset step the switches are back in the starting pattern, with only switch 1
        // on.
        assertArrayEquals(new boolean[]{true, false, false, false}, reset);
        assertEquals(View.GONE, activity.fingerView.getVisibility());

        // the reset step replays the first animation: a second round turns switch 1 off and switch 4 on
        boolean[] secondRound = new boolean[2];
        // The same clock continues from 6050 to 10500 ms, 90 more steps.
        for (long t = 6050; t <= 10500; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            secondRound[0] |= !switches[0].isChecked();
            // Switch 4 only counts once switch 1 has gone off in this round, so a switch 4 that
            // turned on earlier would not satisfy the check.
            secondRound[1] |= secondRound[0] && switches[3].isChecked();
        }
        assertArrayEquals(new boolean[]{true, true}, secondRound);
        // animators is private, so the list is read by reflection to count each animator's
        // listeners.
        Field animators = PermissionHwGuideActivity.class.getDeclaredField("animators");
        animators.setAccessible(true);
        for (Animator animator : (List<Animator>) animators.get(activity)) {
            // getListeners gives null when no listener was ever added; otherwise replaying must
            // have left at most one per animator.
            assertTrue(animator.getListeners() == null || animator.getListeners().size() <= 1);
        }

        root.findViewById(R.id.guide_ok).performClick();
        // isFinishing becomes true as soon as finish has been called, even though the lifecycle
        // never ran.
        assertTrue(activity.isFinishing());
    }
}
