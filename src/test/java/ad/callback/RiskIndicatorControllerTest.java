package ad.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

/** The controller's fixed test host is reached through an HTTP proxy: the in-test backend. */
@RunWith(RobolectricTestRunner.class)
public class RiskIndicatorControllerTest {
    private TestBackend backend;
    private Context app;
    private SharePrefenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        app = RuntimeEnvironment.getApplication();
        AdCoreSdk.startSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().releaseMode(0).build());
        prefs = new SharePrefenceUtils(app, "SceneAdExt_SP");
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        backend.close();
    }

    @Test
    public void storesRiskInfoThenTheHigherRewardVideoCount() {
        backend.answers.put("/publish_indicator_service/api/risk/queryUserRiskInfo",
                "{\"rewardVideoLimitCount\":5,\"isBlack\":true,\"isWhite\":false}");
        backend.answers.put("/publish_indicator_service/api/indicator/queryIndicator", "[{\"indicatorValue\":7}]");
        new RiskIndicatorController(app).queryUserRiskInfo(true);
        // today's count lives under a hidden (empty) key
        TestBackend.waitFor(() -> prefs.getInt("") == 7);
        assertEquals(5, prefs.getInt("ext_reward_video_limit_count"));
        assertTrue(prefs.getBoolean("ext_black"));
        assertTrue(prefs.getString("ext_user_risk_info").contains("rewardVideoLimitCount"));
        assertTrue(prefs.getLong("ext_last_query_time") > 0);
    }

    @Test
    public void keepsTodaysCountAndAsksNoIndicatorWhenNotAsked() {
        backend.answers.put("/publish_indicator_service/api/risk/queryUserRiskInfo", "{}");
        prefs.putLong("ext_last_query_time", System.currentTimeMillis()); // queried today
        prefs.putInt("", 4);
        new RiskIndicatorController(app).queryUserRiskInfo(false);
        TestBackend.waitFor(() -> prefs.getInt("ext_reward_video_limit_count") == -1);
        assertEquals(4, prefs.getInt(""));
        assertEquals(0, backend.count("/publish_indicator_service/api/indicator/queryIndicator"));
    }
}
