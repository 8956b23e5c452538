/*
 * Checks that HotStartService asks for an ad on finishActivity only for an activity whose local
 * class name was flagged with setEnabledFlag. After that request, AdStateManager holds false for
 * that name. Calling launchActivity on the same activity stops the ad dialog showing. TestBackend
 * serves the ad and records request paths, and try-with-resources closes it.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xm.ark.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HotStartServiceTest {

    @Test
    public void showsTheAdOnlyForAFlaggedActivity() throws Exception {
        try (TestBackend backend = new TestBackend()) {
            backend.ad("", "{\"data\":{\"sourceType\":2}}"); // the position is a hidden string ("")
            backend.startAdSdk();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HotStartService service = new HotStartService();

            service.finishActivity(activity); // not flagged: no ad asked (the start's risk reports aside)
            // Only requests under TestBackend.AD + "position" count as ad requests here.
            assertTrue(backend.requests.stream().noneMatch(r -> r.startsWith(TestBackend.AD + "position")));

            service.setEnabledFlag(activity.getLocalClassName(), true);
            service.finishActivity(activity);
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // The flagged activity's entry in AdStateManager is read by the same local class name
            // used for the flag.
            assertFalse(AdStateManager.INSTANCE.getAdStates().get(activity.getLocalClassName()));

            service.launchActivity(activity); // the same activity: its ad is released
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
