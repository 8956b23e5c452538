/*
 * Loads ads end to end through AdWorker against an AdBackend. Each test sets the position config
 * and ad materials as answers, lets a worker load, and waits on the Events list the workers share.
 * The cases are: a bid strategy where the tier ad with the higher ecpm wins; a bid ad that becomes
 * the ad when the tier fails; and a tier that hangs past the 3000 ms timeout, so priority 2 takes
 * over and the session is reported in posted events.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** A worker's load goes through the position config, the groups and their timeouts; the session is reported. */
@RunWith(RobolectricTestRunner.class)
public class AdPositionLoadingTest {
    private AdBackend backend;
    /**
     * One listener serves every worker in a test; JUnit creates a new instance per test, so the
     * list starts empty each time.
     */
    private final AdBackend.Events events = new AdBackend.Events();

    @Before
    public void setUp() throws Exception {
        backend = new AdBackend();
        // Config id 1 sets a 3000 ms timeout; the third test advances the clock by exactly that
        // amount.
        backend.startSdk("{\"appSourceConfig\":\"{\\\"alpha\\\":{},\\\"beta\\\":{}}\",\"configs\":[{\"id\":1,\"timeout\":3000}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void material(String adId, String title) {
        // The material is keyed in the query form the backend builds; the test reads back the
        // title.
        backend.answers.put("/api/ad/position?positionId=" + adId, "{\"data\":{\"sourceType\":2,\"title\":\"" + title + "\"}}");
    }

    private AdWorker load(String position, String config) {
        // The given JSON becomes the data member of the position config answer.
        backend.answers.put("/api/ad/position_config/" + position, "{\"data\":" + config + "}");
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), null, events);
        worker.load();
        return worker;
    }

    @Test
    public void bidsAreReportedAndTheBestAdOfTheConfigIsPicked() {
        material("bid1", "Bid ad");
        material("x1", "Tier ad");
        AdWorker worker = load("posBid", "{\"bidStrategy\":true,\"adPositionType\":1,"
                + "\"adConfig\":[{\"adPlatform\":\"beta\",\"adId\":\"x1\",\"priorityS\":1,\"revealEcpm\":50}],"
                + "\"bidConfigs\":[{\"adPlatform\":\"alpha\",\"adId\":\"bid1\",\"bidding\":true,\"revealEcpm\":20}]}");
        AdBackend.await(() -> events.seen.contains("loaded"));

        // the state's bid went out with the second config request, whose items the bid group loaded
        assertEquals(2, backend.hits("/api/ad/position_config/posBid"));
        // The bid was posted with alpha's ecpm of 20.
        assertTrue(backend.posts.stream().anyMatch(p -> p.contains("\"ecpm\":{\"alpha\":20")));
        // The tier ad at 50 beats the bid at 20, and 50 is also the recorded win price.
        assertEquals("Tier ad", worker.getCurrentAdInfo().getTitle());
        assertEquals(50.0, worker.getBidResult("posBid").winPrice, 0);
    }

    @Test
    public void aLoadedBidIsTheAdWhenTheTiersAfterItFail() {
        material("bid2", "Bid ad");
        AdWorker worker = load("posBidOnly", "{\"bidStrategy\":true,\"adPositionType\":1,"
                + "\"adConfig\":[{\"adPlatform\":\"beta\",\"adId\":\"none\",\"priorityS\":1,\"revealEcpm\":50}],"
                + "\"bidConfigs\":[{\"adPlatform\":\"alpha\",\"adId\":\"bid2\",\"bidding\":true,\"revealEcpm\":20}]}");
        AdBackend.await(() -> !events.seen.isEmpty());
        assertEquals(1, backend.hits("/api/ad/position?positionId=none")); // the tier's ad was asked and failed
        // Only "loaded" is seen, with no "failed", even though the tier's ad failed.
        assertEquals(Arrays.asList("loaded"), events.seen);
        assertEquals("Bid ad", worker.getCurrentAdInfo().getTitle());
    }

    @Test
    public void aTierThatTimesOutHandsOnToTheNextAndTheSessionIsReported() {
        // The slow tier's material request is held open until stop.
        backend.hanging.add("/api/ad/position?positionId=slow");
        material("next", "Next tier");
        AdWorker worker = load("posTier", "{\"adPositionType\":1,\"adConfig\":["
                + "{\"adPlatform\":\"alpha\",\"adId\":\"slow\",\"priorityS\":1,\"revealEcpm\":90},"
                + "{\"adPlatform\":\"beta\",\"adId\":\"next\",\"priorityS\":2,\"revealEcpm\":10}]}");
        // Waits until that request has arrived, so the clock advance below starts while the load
        // is pending.
        AdBackend.await(() -> backend.hits("/api/ad/position?positionId=slow") == 1);
        assertFalse(worker.isReady());
        // Advancing 3 s of fake time fires the tier timeout while the request is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AdBackend.await(() -> events.seen.contains("loaded"));
        assertEquals("Next tier", worker.getCurrentAdInfo().getTitle());

        // The report is posted after loading finishes, so the test waits for it.
        AdBackend.await(() -> backend.posts.stream().anyMatch(p -> p.contains("\"event\":\"loader\"")));
        assertTrue(backend.posts.stream().anyMatch(p -> p.contains("\"event\":\"load_start\"")));
        String result = backend.posts.stream().filter(p -> p.contains("\"event\":\"loader\"")).findFirst().get();
        // The session is reported as successful even though the first tier timed out.
        assertTrue(result.contains("\"success\":true"));
    }
}
