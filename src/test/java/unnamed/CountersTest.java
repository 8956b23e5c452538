/*
 * Checks two counters. The first is AttributionStore's per-event count, which is kept across
 * instances and counted only within a day of the SDK's first start. The second is
 * WebEventReporter's gated sends to a TestBackend's stat event endpoint. Both tests start
 * AdCoreSdk first. The attribution window is judged from the first_start_time value in the
 * xm_ark_sdk prefs, which the first test rewrites.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavafen.web.handle.WebEventReporter;
import com.xm.ark.TestBackend;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {
    private static final String EVENTS = "/commerce_stat_service/api/stat/event";

    @Test
    public void attributionCountsOnlyWithinADayOfTheFirstStart() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreSdk.startSdk(app, SceneAdParams.builder().build());
        List<String> counts = new ArrayList<>();
        new AttributionStore().recordEvent(counts::add);
        new AttributionStore().recordEvent(counts::add); // the count is kept across instances
        assertEquals(List.of("1", "2"), counts);

        // Moving first_start_time back 25 hours (90,000,000 ms) puts now outside the one-day
        // window, so the third record adds nothing and the list stays at two.
        new SharePrefenceUtils(app, "xm_ark_sdk").putLong("first_start_time", System.currentTimeMillis() - 25 * 3600_000L);
        new AttributionStore().recordEvent(counts::add);
        assertEquals(2, counts.size());
    }

    @Test
    public void webEventsAreSentWhenEnabledAndTimingOnlyAfterAValue() throws Exception {
        try (TestBackend backend = new TestBackend()) {
            AdCoreSdk.startSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
            int[] inits = new int[1];
            // inits counts callback runs: across disable, a state report while disabled, and
            // enable, the callback must run exactly twice.
            WebEventReporter.setCallback(() -> inits[0]++);
            WebEventReporter.setEnabled(false);
            WebEventReporter.reportStateIfEnabled(true, 3);
            WebEventReporter.setEnabled(true);
            assertEquals(2, inits[0]);
            WebEventReporter.reportTimingIfEnabled(1f, 500); // no value yet: not sent
            WebEventReporter.reportFlagsIfEnabled(true, false);
            WebEventReporter.reportValueIfEnabled(2.5f);
            WebEventReporter.reportTimingIfEnabled(2f, 500);
            // Three events are sent: the flags, the value and the timing after the value. The
            // first timing call is dropped.
            TestBackend.waitFor(() -> backend.count(EVENTS) == 3);
            // Only one request carries 500, which shows that the early timing call never went out.
            assertEquals(1, backend.requests.stream().filter(r -> r.contains("500")).count());
        }
    }
}
