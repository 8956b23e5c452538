/*
 * Drives the chain through SceneAdLoader.loadAdFull and SceneAdManager on an activity set up by
 * Robolectric. Three priority-1 items load, one of which has no material. The manager then shows
 * the one with the higher ecpm in a dialog, and clicking the dialog's button1 closes it. The
 * callbacks are checked in the order they ran.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.view.ViewGroup;

import com.xm.ark.ext.SceneAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneAdLoader;

@RunWith(RobolectricTestRunner.class)
public class SceneAdChainTest {
    private AdBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new AdBackend();
        backend.startSdk("{\"appSourceConfig\":\"{\\\"alpha\\\":{},\\\"beta\\\":{}}\"}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sceneAdManagerShowsTheAdOfTheSourceTheChainPicked() {
        // "broken" gets no material answer, so its request returns 404.
        backend.answers.put("/api/ad/position_config/pos1", "{\"data\":{\"adPositionType\":1,\"adConfig\":["
                + "{\"adPlatform\":\"alpha\",\"adId\":\"low\",\"priorityS\":1,\"revealEcpm\":10},"
                + "{\"adPlatform\":\"beta\",\"adId\":\"high\",\"priorityS\":1,\"revealEcpm\":80},"
                + "{\"adPlatform\":\"beta\",\"adId\":\"broken\",\"priorityS\":1,\"revealEcpm\":99}]}}");
        backend.answers.put("/api/ad/position?positionId=low", "{\"data\":{\"sourceType\":2,\"title\":\"Alpha ad\"}}");
        backend.answers.put("/api/ad/position?positionId=high", "{\"data\":{\"sourceType\":2,\"title\":\"Beta ad\"}}");
        // setup runs the full lifecycle, so the activity can host the dialog that showAd opens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Each callback records its name and returns null.
        SceneAdManager manager = SceneAdLoader.loadAdFull(activity, "pos1", null, () -> { events.add("loaded"); return null; },
                () -> { events.add("closed"); return null; }, msg -> { events.add("failed"); return null; },
                () -> { events.add("showed"); return null; });
        manager.loadAd();
        AdBackend.await(manager::isReady);
        manager.showAd(activity);
        // Showing the ad uses it up, so the manager is no longer ready.
        assertFalse(manager.isReady());
        // The parent of button1 is the group that holds the ad's content; the test reads the title
        // from its first child.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).getParent();
        // the source that failed (99) handed on; the higher ecpm of the two that loaded is shown
        assertEquals("Beta ad", ((TextView) content.getChildAt(0)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Idling runs any callbacks that the click posted to the main looper, so "closed" has been
        // recorded by the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }
}
