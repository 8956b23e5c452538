/*
 * Runs MainActivity under Robolectric against a BackendServer that reads JSON answers from a
 * temporary data folder filled by data(). One test checks the served tab list: sorted by index, an
 * id with no page dropped, web and module pages opened, and the list cached. Another checks the
 * fallback to cached tabs with a toast when a later request fails. Others cover the float window
 * config stored per day in shared preferences, and the sign-in and guide entries that follow
 * stored login flags. Background requests are awaited with TestBackend.waitFor, and pause then
 * resume re-runs what the activity does on resume.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.backend.BackendServer;
import com.obraren.step_obraren.R;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.utils.ActivityTracker;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.fragment.ModuleTabFragment;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;

import com.xm.ark.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Listed out of index order, with id 999 at index 1 mapping to no page, so four tabs should
     * show in index order 2, 3, 4, 5.
     */
    private static final String TABS = "[{\"id\":7,\"index\":2,\"type\":1,\"title\":\"Steps\"},"
            + "{\"id\":999,\"index\":1,\"type\":1,\"title\":\"Lost\"},"
            + "{\"id\":0,\"index\":3,\"type\":1,\"title\":\"Rewards\"},"
            + "{\"id\":50,\"index\":4,\"type\":2,\"title\":\"Web\",\"url\":\"http://127.0.0.1/w\"},"
            + "{\"id\":21,\"index\":5,\"type\":1,\"title\":\"Module\"}]";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start(tmp.newFolder("data"), 0);
        // the app-wide singleton keeps its last config between tests
        ReflectionHelpers.setStaticField(FloatWindowManager.class, "instance", null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheServedTabsSortedWithTheirPagesAndKeepsThem() throws Exception {
        data("main/tabs", "{\"code\":0,\"data\":" + TABS + "}");
        data("main/counter", "{\"code\":0,\"data\":5}");
        data("abtest/pop-ups", "{\"code\":0,\"data\":{\"popUps\":true,\"num\":2}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.ll_tabs);
        // Tabs are added after the request answers, so the test waits for the first one.
        TestBackend.waitFor(() -> tabs.getChildCount() > 0);

        // sorted by index; id 999 has no page, so it gets no tab
        assertEquals(4, tabs.getChildCount());
        assertEquals("Steps", text(tabs.getChildAt(0)));
        assertEquals("Rewards", text(tabs.getChildAt(1)));
        assertEquals("Web", text(tabs.getChildAt(2)));
        assertEquals("Module", text(tabs.getChildAt(3)));
        // the home (welfare) tab is selected first
        assertEquals("Rewards", text(activity.findViewById(R.id.tv_tab_title)));
        assertTrue(ActivityTracker.fuLiTabSelected);

        // Child 2 is the type 2 tab with a url, which opens a web fragment and clears
        // fuLiTabSelected.
        tabs.getChildAt(2).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_tab_content) instanceof SceneSdkWebFragment);
        assertEquals("Web", text(activity.findViewById(R.id.tv_tab_title)));
        assertFalse(ActivityTracker.fuLiTabSelected);
        // a module tab's page comes from the module page service
        tabs.getChildAt(3).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_tab_content) instanceof ModuleTabFragment);
        assertEquals("Module", text(activity.findViewById(R.id.tv_tab_title)));

        // The served tab JSON is kept in the tab cache for later runs.
        assertTrue(new MainCacheDataModel(app).getTabCache().contains("\"title\":\"Rewards\""));
        // The counter 5 comes from main/counter, and num 2 from abtest/pop-ups is stored as
        // pop_ups_num in main_cache.
        TestBackend.waitFor(() -> ActivityTracker.counter == 5);
        TestBackend.waitFor(() -> app.getSharedPreferences("main_cache", Context.MODE_PRIVATE).getInt("pop_ups_num", 0) == 2);
    }

    @Test
    public void failedRequestShowsTheCachedTabsAndTheHintOnRetry() throws Exception {
        // No main/tabs answer is served, so the request fails and the cached TABS give the same
        // four tabs.
        new MainCacheDataModel(app).saveTabCache(TABS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = controller.get().findViewById(R.id.ll_tabs);
        TestBackend.waitFor(() -> tabs.getChildCount() == 4);
        // The first failure, covered by the cache, shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // back on the screen, the tabs are asked for again; the failure now shows the hint
        controller.pause().resume();
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Two requests in total: one when the screen is created and one on resume.
        assertEquals(2, backend.posted("/main/tabs").size());
    }

    @Test
    public void floatWindowConfigIsFetchedOncePerDay() throws Exception {
        // An empty path is served as data/index.json, which answers requests to the root path.
        data("", "{\"code\":0,\"data\":{\"group\":\"b\",\"times\":3}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // posted("/") counts the requests made to the root path.
        TestBackend.waitFor(() -> backend.posted("/").size() == 1);
        // a group other than the (hidden) shown group keeps the float window hidden
        Integer today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        TestBackend.waitFor(() -> today.equals(app.getSharedPreferences("", Context.MODE_PRIVATE).getAll().get("")));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_float_window).getVisibility());

        // the same day the cached config is read instead of asking again; its hidden day and bean
        // keys are the same key, so the stored day is read as the bean's JSON and fails
        assertThrows(ClassCastException.class, () -> FloatWindowManager.getInstance().init(app));
        // The pause leaves time for any stray request to arrive before checking that the count is
        // still 1.
        Thread.sleep(200);
        assertEquals(1, backend.posted("/").size());
    }

    @Test
    public void aNullFloatWindowConfigIsStoredForTheDayAndHandedToTheWaitingCallbacks() throws Exception {
        data("", "{\"code\":0,\"data\":null}");
        List<FloatWindowABBean> ready = new ArrayList<>();
        // The callback is added after init has started; it is still handed the bean, here null,
        // once the request answers.
        FloatWindowManager.getInstance().init(app);
        FloatWindowManager.getInstance().addCallback(ready::add);
        TestBackend.waitFor(() -> ready.size() == 1);
        assertNull(ready.get(0));
        // The day of year is stored even though the config itself was null.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), app.getSharedPreferences("", Context.MODE_PRIVATE).getAll().get(""));
    }

    @Test
    public void signEntryAndGuideRewardFollowTheLoginState() {
        // With the guide finished and the user not logged in, the sign entry shows and the guide
        // reward stays hidden.
        SpUtils.putBoolean("guide_reward_finish_guide", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sign_entry).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_guide_reward).getVisibility());

        SpUtils.putBoolean("guide_reward_finish_guide", false);
        // Logged in, both entries are hidden, whatever the guide flag says.
        SpUtils.putBoolean("launch_state_logged", true);
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_entry).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_guide_reward).getVisibility());

        // Not logged in and guide unfinished: both entries show.
        SpUtils.putBoolean("launch_state_logged", false);
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sign_entry).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_guide_reward).getVisibility());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Writes under tmp/data, the folder setUp gives the server; an empty path becomes index, so
     * data("") answers the root path.
     */
    private void data(String path, String json) throws IOException {
        File file = new File(tmp.getRoot(), "data/" + (path.isEmpty() ? "index" : path) + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

}
