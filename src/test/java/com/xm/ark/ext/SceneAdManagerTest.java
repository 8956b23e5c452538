/*
 * Runs SceneAdManager, built through SceneAdLoader.loadAdFull, against a TestBackend that serves
 * an ad answer per position. Each callback is recorded in events so the tests can assert their
 * order. setUp starts the ad SDK, builds a resumed Activity and clears TiltSensorListener's static
 * instance by reflection; tearDown resets the static defaultWhitelist. The tests cover a load,
 * show and close cycle closed through the dialog's positive button, and the refusal of a
 * whitelisted app in audit mode or at the daily show limit. They also cover gyroscope listening
 * while a reward video shows, with a risk report after it, and the tilt arithmetic on a
 * long-running clock.
 */
package com.xm.ark.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.xm.ark.TestBackend;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import ad.callback.TiltSensorListener;
import unnamed.SceneAdLoader;

@RunWith(RobolectricTestRunner.class)
public class SceneAdManagerTest {
    /**
     * Used as a prefix to prove that refused loads sent no position request to the backend.
     */
    private static final String POSITION = "/commerce_ad_service/api/ad/position";
    private TestBackend backend;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        backend.startAdSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.lang.reflect.Field tilt = TiltSensorListener.class.getDeclaredField("instance");
        tilt.setAccessible(true);
        tilt.set(null, null); // the singleton keeps the first context: give this test's activity
    }

    @After
    public void tearDown() {
        AdSdkInitializer.defaultWhitelist = null;
        backend.close();
    }

    private SceneAdManager manager() {
        // Each callback appends one word to events, so the list records the order in which the
        // manager calls them.
        return SceneAdLoader.loadAdFull(activity, "pos1", null, () -> { events.add("loaded"); return null; },
                () -> { events.add("closed"); return null; }, msg -> { events.add("failed"); return null; },
                () -> { events.add("showed"); return null; });
    }

    @Test
    public void loadsShowsAndClosesPlaceholderAd() {
        backend.ad("pos1", "{\"data\":{\"sourceType\":2,\"title\":\"Placeholder\"}}");
        SceneAdManager manager = manager();
        manager.loadAd();
        // Loading is asynchronous, so waitFor polls until the manager reports ready.
        TestBackend.waitFor(manager::isReady);
        manager.showAd(activity);
        // Showing uses up the loaded ad, so isReady stays false until the next load.
        assertFalse(manager.isReady());
        // button1 is the dialog's positive button. Clicking it closes the ad, and idling the main
        // looper runs the queued close callback before events is checked.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }

    @Test
    public void whitelistedAppIsRefusedInAuditAndAtShowLimit() {
        backend.ad("pos1", "{\"data\":{\"sourceType\":2}}");
        AdSdkInitializer.defaultWhitelist = new String[]{activity.getPackageName()};
        // hidden strings: every key and the prefs file are "", so the audit flag, the limit and
        // today's count are one entry
        SharePrefenceUtils prefs = new SharePrefenceUtils(activity, "");
        prefs.putBoolean("", true);
        // With the app whitelisted and the audit flag set, the load fails at once without asking
        // the backend.
        manager().loadAd();
        assertEquals(List.of("failed"), events);

        prefs.putInt("", 3); // limit 3, shown 3 today
        manager().loadAd();
        assertEquals(List.of("failed", "failed"), events);
        // Neither refused load reached the position endpoint.
        assertTrue(backend.requests.stream().noneMatch(r -> r.startsWith(POSITION))); // nor its config

        AdSdkInitializer.defaultWhitelist = null; // not whitelisted: loads despite the limit
        SceneAdManager manager = manager();
        // The stored value still reads 3, so only the whitelist decided the earlier refusals.
        manager.loadAd();
        TestBackend.waitFor(manager::isReady);
    }

    @Test
    public void rewardVideoListensToGyroscopeWhileShown() {
        backend.ad("pos1", "{\"data\":{\"sourceType\":1}}");
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Adds a gyroscope so the manager has a sensor to register for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        SceneAdManager manager = manager();
        // the manager looks the sensor service up by a hidden (empty) name: hand it the real one
        manager.sensorController.setSensorManager(sensors);
        manager.loadAd();
        TestBackend.waitFor(manager::isReady);
        manager.showAd(activity);
        // The listener is registered as soon as the reward video shows.
        assertTrue(shadowOf(sensors).hasListener(manager.sensorController));
        // Showing the reward video raised today's count from 0 to 1.
        assertEquals(1, new SharePrefenceUtils(activity, "").getInt("")); // today's reward videos

        // Feeds a tilt straight to the manager, so the later report carries tilted as true.
        manager.onTilt(9, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the ad both unregisters the listener and drops the sensor manager reference.
        assertFalse(shadowOf(sensors).hasListener(manager.sensorController));
        assertNull(manager.sensorController.getSensorManager());
        // The risk report is sent asynchronously after the close, and it must carry both the tilt
        // and the close.
        TestBackend.waitFor(() -> backend.requests.stream().anyMatch(r ->
                r.startsWith("/commerce_risk_service/api/risk/report") && r.contains("\"tilted\":true")
                        && r.contains("\"adClosed\":true")));
    }

    @Test
    public void tiltIsMeasuredOnADeviceUpForHours() {
        int[] tilt = {0};
        TiltSensorListener listener = new TiltSensorListener(activity, (dx, dy, dz) -> tilt[0] = dx);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // 2^45 ns is 35,184,372,088,832 ns. At this size, neighbouring float values are 2^22 ns
        // (about 4 ms) apart, so the 2 ms step below survives only if the gap is taken without
        // float rounding.
        long up = 1L << 45; // about ten hours, in nanoseconds
        listener.onSensorChanged(SensorEventBuilder.newBuilder(gyroscope, new float[]{50, 0, 0}).setTimestamp(up).build());
        // 2 ms at 50 rad/s turn the device by 0.1 rad
        listener.onSensorChanged(SensorEventBuilder.newBuilder(gyroscope, new float[]{50, 0, 0}).setTimestamp(up + 2_000_000).build());
        // 50 rad/s × 0.002 s = 0.1 rad, which is 10 hundredths. The delta of 1 allows for the
        // floor.
        assertEquals(10, tilt[0], 1); // hundredths of a radian, floored
    }
}
