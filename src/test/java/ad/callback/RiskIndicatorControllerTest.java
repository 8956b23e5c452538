/*
 * Checks under Robolectric that RiskIndicatorController writes the backend's risk answer and the
 * indicator count into the SceneAdExt_SP preferences. A local TestBackend serves canned JSON for
 * the two endpoints, and the JVM proxy properties send the controller's HTTP calls to it. The
 * finally block clears those properties so that later tests in the same JVM connect directly.
 */
package ad.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.TestBackend;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiskIndicatorControllerTest {

    @Test
    public void storesRiskInfoThenTheHigherRewardVideoCount() throws Exception {
        try (TestBackend backend = new TestBackend()) {
            // the controller's fixed test host is reached through an HTTP proxy: the in-test backend
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
            AdCoreSdk.startSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().releaseMode(0).build());
            backend.answers.put("/publish_indicator_service/api/risk/queryUserRiskInfo",
                    "{\"rewardVideoLimitCount\":5,\"isBlack\":true,\"isWhite\":false}");
            backend.answers.put("/publish_indicator_service/api/indicator/queryIndicator", "[{\"indicatorValue\":7}]");
            SharePrefenceUtils prefs = new SharePrefenceUtils(RuntimeEnvironment.getApplication(), "SceneAdExt_SP");
            new RiskIndicatorController(RuntimeEnvironment.getApplication()).queryUserRiskInfo(true);
            // The writes land asynchronously, so this waits until the count from the
            // queryIndicator answer, 7, is stored; the risk fields below are then read without any
            // further waiting.
            TestBackend.waitFor(() -> prefs.getInt("") == 7); // today's count: a hidden (empty) key
            // 5 and true come from rewardVideoLimitCount and isBlack in the risk answer, and the
            // whole answer is also kept as a string.
            assertEquals(5, prefs.getInt("ext_reward_video_limit_count"));
            assertTrue(prefs.getBoolean("ext_black"));
            assertTrue(prefs.getString("ext_user_risk_info").contains("rewardVideoLimitCount"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
