/*
 * Tests AdConfigManager's global config against an AdBackend that is created before each test and
 * stopped after it. The first test checks that config values reach the getters, that an unknown id
 * gets a default timeout, and that a reload inside 30 minutes of fake time sends no request while
 * one after that does. The second makes a request fail by clearing the answers and checks that the
 * stored value comes back. It then checks that two source checks after 13 hours cause a single
 * request.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The global config is asked for, kept 30 minutes, and its flags answer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.xm.ark.adcore.ad.loader.config", "com.xm.ark.adcore.ad.loader.cache"})
public class AdConfigManagerTest {
    private AdBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new AdBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void globalConfigIsCachedForThirtyMinutes() {
        // Sets a bid cache limit, one config with id 4, and a frequency config that lists only p9.
        backend.startSdk("{\"bidCacheLimit\":7,\"configs\":[{\"id\":4,\"timeout\":1234}],"
                + "\"adFrequencyConfig\":{\"frequencyPositions\":[\"p9\"],\"frequencyFlag\":true,\"frequencyFlagOn\":true}}");
        AdConfigManager manager = AdConfigManager.getInstance();
        assertEquals(1, backend.hits("/api/ad/global_config"));
        assertEquals(1234, manager.getConfig(4).timeout);
        // Id 99 is not in the config, so the default 5000 comes back.
        assertEquals(5000, manager.getConfig(99).timeout);
        assertEquals(7, manager.getBidCacheLimit());
        assertTrue(manager.isFrequencyPosition("p9"));
        assertFalse(manager.isFrequencyPosition("p1"));
        assertTrue(AdConfigManager.isAdFrequencyFlagOn());

        // 29 minutes of fake time is still inside the 30-minute keep, so the load below sends
        // nothing: isRequestingGlobal is false at once and the hits stay at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        manager.loadGlobalConfig();
        assertFalse(manager.isRequestingGlobal());
        assertEquals(1, backend.hits("/api/ad/global_config"));

        // Two more minutes makes 31, past the keep, so this load requests again and the hits reach
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        manager.loadGlobalConfig();
        AdBackend.await(() -> !manager.isRequestingGlobal());
        assertEquals(2, backend.hits("/api/ad/global_config"));
    }

    @Test
    public void aFailedRequestAppliesTheStoredConfig() {
        backend.startSdk("{\"bidCacheLimit\":6}");
        AdConfigManager manager = AdConfigManager.getInstance();
        // A different value is set directly, so reading 6 afterwards shows the stored config was
        // applied again rather than just kept.
        manager.bidCacheLimit = 1;
        // With no answers the backend replies 404 with "{}", so the request fails.
        backend.answers.clear();
        manager.requestGlobalConfig();
        AdBackend.await(() -> !manager.isRequestingGlobal());
        // The second hit is this failed request.
        assertEquals(2, backend.hits("/api/ad/global_config"));
        assertEquals(6, manager.getBidCacheLimit());

        // past twelve hours of uptime, sources checked while the retry is on its way ask only once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(13));
        manager.shouldRequestSource("alpha");
        // Two checks but one request: the hits go from 2 to 3.
        manager.shouldRequestSource("alpha");
        AdBackend.await(() -> !manager.isRequestingGlobal());
        assertEquals(3, backend.hits("/api/ad/global_config"));
    }
}
