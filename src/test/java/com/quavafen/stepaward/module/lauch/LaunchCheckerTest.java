/*
 * Exercises the LaunchChecker singleton: its today record, manufacturer checks, launch window,
 * ten-second throttle and register day. Its state lives in SpUtils storage and a static
 * lastRunTime field, and ShadowBuild sets the manufacturer each result depends on. The throttle
 * test ages the last run through reflection instead of waiting ten seconds.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LaunchCheckerTest {
    /**
     * Every test shares this one instance, so each test sets the manufacturer it needs instead of
     * relying on another test's.
     */
    private final LaunchChecker checker = LaunchChecker.INSTANCE;

    @Test
    public void firstRunTodayUntilRecorded() {
        assertTrue(checker.isFirstRunToday());
        // Recording the current time marks today as already run.
        checker.recordNowMillis();
        assertFalse(checker.isFirstRunToday());
    }

    @Test
    public void romChecks() {
        ShadowBuild.setManufacturer("HUAWEI");
        // For this manufacturer the ROM is supported, and with nothing recorded, launching is
        // allowed.
        assertTrue(checker.isRomSupported());
        assertTrue(checker.isLaunchOk());
        ShadowBuild.setManufacturer("Google");
        // A manufacturer outside the list is not supported but still counts as compatible.
        assertFalse(checker.isRomSupported());
        assertTrue(checker.isCompatibleRom());
    }

    @Test
    public void launchWindowOnAListedRom() {
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(checker.isLaunchOk()); // nothing recorded today
        // a record under the key recordNowMillis writes (hidden prefix + today), 16 minutes old
        SpUtils.putString(StringCrypto.decrypt("") + checker.getNowString(), String.valueOf(System.currentTimeMillis() - 16 * 60_000L));
        // A record 16 minutes old is outside the allowed window. The second call also refuses, and
        // the count of 1 below shows no second notice was posted.
        assertFalse(checker.isLaunchOk()); // too old: today's flag is set and a notice sent
        assertFalse(checker.isLaunchOk());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void throttleRefusesWithinTenSeconds() throws Exception {
        ShadowBuild.setManufacturer("Google");
        // The first call passes and stores its time; a second call inside ten seconds is refused.
        assertTrue(checker.shouldLaunch());
        assertFalse(checker.shouldLaunch());
        Field lastRunTime = LaunchChecker.class.getDeclaredField("lastRunTime");
        lastRunTime.setAccessible(true);
        // 10 001 ms ago is just past the ten-second limit, so the next call passes; null works as
        // the target because the field is static.
        lastRunTime.setLong(null, System.currentTimeMillis() - 10_001L);
        assertTrue(checker.shouldLaunch());
    }

    @Test
    public void registerDayIsTheFirstDayChecked() {
        // With nothing stored, today is taken as the register day; storing an earlier date under
        // the same key makes today not the register day.
        assertTrue(checker.isRegisterDay());
        SpUtils.putString("launch_checker_register_day", "2000-01-01");
        assertFalse(checker.isRegisterDay());
    }
}
