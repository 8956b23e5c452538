/*
 * Checks that an AdSessionTracker switches the enableMTrack flag on the SceneAdParams held by
 * AdCoreSdk: on when a load starts, off when an ad fails. The SDK is started first so that
 * getSceneAdParams has params to read. The try-with-resources block closes the TestBackend when
 * the test ends.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xm.ark.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A load turns the SDK's session tracking on, a failed ad turns it off. */
@RunWith(RobolectricTestRunner.class)
public class AdSessionTrackerTest {

    @Test
    public void aLoadTurnsTrackingOnAndAFailedAdOff() throws Exception {
        try (TestBackend backend = new TestBackend()) {
            AdCoreSdk.startSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
            AdSessionTracker tracker = new AdSessionTracker("pos1");
            tracker.onLoadStart(null, null);
            assertTrue(AdCoreSdk.getSceneAdParams().isEnableMTrack());
            tracker.onAdFailed("scene");
            assertFalse(AdCoreSdk.getSceneAdParams().isEnableMTrack());
        }
    }
}
