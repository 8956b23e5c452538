/*
 * Exercises AdSdkInitializer's start path against a TestBackend. It covers initSdk with a
 * RiskSdkConfig, the cdid request and its callback, how finishInit treats the shumeng id, and the
 * whitelist lookup. Each callback answer is recorded in results as "success deviceType". Receiver
 * registrations are counted on the Robolectric shadow of the application, so the tests compare
 * counts before and after rather than absolute numbers. defaultWhitelist is a static field, so
 * tearDown clears it to keep it from reaching later tests.
 */
package com.xm.ark.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.xm.ark.TestBackend;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.callback.core.AppStatusReceiver;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInitializerTest {
    private TestBackend backend;
    private Application app;
    /**
     * Holds one entry per callback run; an empty list means the callback never ran.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AdSdkInitializer.defaultWhitelist = null;
        backend.close();
    }

    private void init(RiskSdkConfig config) {
        AdSdkInitializer.initSdk(app, SceneAdParams.builder().build(), config,
                (success, deviceType, cheatType) -> results.add(success + " " + deviceType));
    }

    /**
     * Counts only AppStatusReceiver registrations, so receivers registered by other parts of the
     * SDK do not change the comparison.
     */
    private long receivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof AppStatusReceiver).count();
    }

    @Test
    public void startsTheSdkAndItsReceiversWithoutShumengId() {
        long before = receivers();
        // Giving an appId is what separates this config from the bare one in the disabled-config
        // test.
        init(new RiskSdkConfig().appId("risk"));
        assertTrue(AdCoreSdk.isInitialized());
        assertTrue(AdSdkInitializer.isInitEnabled());
        // Exactly one new AppStatusReceiver is registered by the init.
        assertEquals(before + 1, receivers());
        assertEquals(List.of("false -1"), results); // no device id: no cdid request
        assertNull(AdCoreSdk.getDeviceIds().getCdid());
    }

    @Test
    public void aFailedCdidRequestAnswersTheCallback() {
        // the cdid address is a hidden (empty) string, so the request fails before it connects
        AdSdkInitializer.requestCdid("dev", app, (success, deviceType, cheatType) -> results.add(success + " " + deviceType));
        assertEquals(List.of("false -1"), results);
    }

    @Test
    public void shumengIdOfZerosIsNoId() {
        AdCoreSdk.startSdk(app, SceneAdParams.builder().build());
        // An id made only of '0' characters leaves cdid null. "0a0" has one non-zero character, so
        // it is stored as the cdid unchanged.
        AdSdkInitializer.finishInit(app, null, SceneAdParams.builder().build(), "000");
        assertNull(AdCoreSdk.getDeviceIds().getCdid());
        AdSdkInitializer.finishInit(app, null, SceneAdParams.builder().build(), "0a0");
        assertEquals("0a0", AdCoreSdk.getDeviceIds().getCdid());
    }

    @Test
    public void disabledRiskConfigSkipsReceiversAndThirdPartySdks() {
        long before = receivers();
        init(new RiskSdkConfig());
        assertTrue(AdCoreSdk.isInitialized());
        assertFalse(AdSdkInitializer.isInitEnabled());
        // The receiver count is unchanged and the callback never fires, so no cdid result reaches
        // results.
        assertEquals(before, receivers());
        assertTrue(results.isEmpty());
    }

    @Test
    public void storedWhitelistComesBeforeTheDefault() {
        AdCoreSdk.startSdk(app, SceneAdParams.builder().build());
        AdSdkInitializer.defaultWhitelist = new String[]{"pkg.default"};
        // While nothing is stored, the default list decides.
        assertTrue(AdSdkInitializer.isInWhitelist("pkg.default"));
        // the list's prefs file, key and item field are hidden (empty) strings
        new SharePrefenceUtils(app, "").putString("", "[{\"\":\"pkg.stored\"}]");
        assertTrue(AdSdkInitializer.isInWhitelist("pkg.stored"));
        // A stored list replaces the default instead of adding to it, so pkg.default no longer
        // matches.
        assertFalse(AdSdkInitializer.isInWhitelist("pkg.default"));
    }
}
