/*
 * Drives an AdWorker against an AdBackend that serves canned JSON per request path, to check the
 * order in which the auto-strategy waterfall asks its tiers. setUp starts the SDK and then blocks
 * until the auto-strategy config from the prod_ids answer is cached; a worker must not load before
 * that. The test serves a position config with five alpha items. It hangs one position, answers
 * two and leaves the other two unanswered. Counting hits per position path then shows which tiers
 * were asked, and when.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The auto-strategy waterfall ranks by ecpm, loads one tier at a time and hands on after a failure or a channel timeout. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallLoaderTest {
    private AdBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new AdBackend();
        // The one channel has a single ecpm band from 0 to 100, so only items whose revealEcpm
        // lies in that range enter the waterfall.
        backend.answers.put("/api/ad/prod_ids", "{\"data\":{\"ids\":[\"p1\"],\"autoStrategyConfig\":{\"channels\":[{\"adPlatform\":\"alpha\","
                + "\"ecpmGaps\":[{\"ecpmGapLow\":0,\"ecpmGapHigh\":100}]}]}}}");
        // the SDK's start asks for the product ids with the channels' auto-strategy config
        backend.startSdk("{\"appSourceConfig\":\"{\\\"alpha\\\":{}}\",\"waterfallDropNum\":0,\"configs\":[{\"id\":1,\"timeout\":3000}]}");
        // The config arrives by an asynchronous request, so without this wait the worker could
        // load before any channel band is known.
        AdBackend.await(() -> AdConfigCache.getAutoStrategyConfig() != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every item shares priorityS 1, so revealEcpm is the only value that tells them apart.
     */
    private static String item(String adId, double ecpm) {
        return "{\"adPlatform\":\"alpha\",\"adId\":\"" + adId + "\",\"priorityS\":1,\"revealEcpm\":" + ecpm + "}";
    }

    @Test
    public void loadsByEcpmRankAndPicksTheFirstRankThatLoads() {
        // A hanging path is never answered, so only the 3000 ms timeout from the start config can
        // move the waterfall past w90.
        backend.hanging.add("/api/ad/position?positionId=w90");
        backend.answers.put("/api/ad/position?positionId=w20", "{\"data\":{\"sourceType\":2,\"title\":\"Twenty\"}}");
        backend.answers.put("/api/ad/position?positionId=w10", "{\"data\":{\"sourceType\":2,\"title\":\"Ten\"}}");
        // Listed as 10, 50, 90, 200, 20; ranked by ecpm from high to low they become 200, 90, 50,
        // 20, 10. Dropping 200 for lying outside the band leaves the order w90, w50, w20, w10.
        backend.answers.put("/api/ad/position_config/posW", "{\"data\":{\"autoStrategy\":true,\"adPositionType\":1,\"adConfig\":["
                + item("w10", 10) + "," + item("w50", 50) + "," + item("w90", 90) + "," + item("w200", 200) + "," + item("w20", 20) + "]}}");
        AdBackend.Events events = new AdBackend.Events();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("posW"), null, events);
        worker.load();

        // ecpm 200 is outside the channel's bands; 90 is asked first and gives no answer
        AdBackend.await(() -> backend.hits("/api/ad/position?positionId=w90") == 1);
        // Before the timeout has passed, the next tier must not have been asked, which shows that
        // only one tier loads at a time.
        assertEquals(0, backend.hits("/api/ad/position?positionId=w50"));
        // Advancing the main looper by exactly 3 seconds reaches the 3000 ms timeout, so the w90
        // tier gives up and w50 is asked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 50 fails (no ad), then 20 loads and wins; 10 is never asked
        AdBackend.await(() -> events.seen.contains("loaded"));
        assertEquals(1, backend.hits("/api/ad/position?positionId=w50"));
        assertEquals("Twenty", worker.getCurrentAdInfo().getTitle());
        assertEquals(0, backend.hits("/api/ad/position?positionId=w200"));
        assertEquals(0, backend.hits("/api/ad/position?positionId=w10"));
    }
}
