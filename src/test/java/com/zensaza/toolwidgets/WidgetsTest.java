/*
 * Tests the app's home-screen widgets under Robolectric. It covers provider updates by widget
 * type, the red-packet row driven by a local BackendServer, tracking on enable and disable, pin
 * requests gated on the app being in the foreground, the news-widget update timer and the tap
 * relay activity. setUp resets statics that outlive each test: utilcode's foreground counter,
 * AppLogManager's worker and the pending EventQueue. It then starts a BackendServer over a
 * temporary data folder. tearDown stops the server and resets any RxJava scheduler hooks a test
 * installed. The ProviderUpdates shadow turns an update by ComponentName into updates for each
 * widget id, so getViewFor sees views a provider pushes by class.
 */
package com.zensaza.toolwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.Utils;
import com.bytedance.applog.AppLogManager;
import com.bytedance.applog.Event;
import com.bytedance.applog.EventQueue;
import com.obraren.backend.BackendServer;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mmkv.MMKV;
import com.zensaza.toolwidgets.activity.WidgetTransplantActivity;
import com.zensaza.toolwidgets.service.WidgetServiceHelper;
import com.zensaza.toolwidgets.widgets.CashWidget;
import com.zensaza.toolwidgets.widgets.NewsStepWidget;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import unnamed.NewsStepWidgetUpdater;
import unnamed.WidgetPinRequester;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.ProviderUpdates.class)
public class WidgetsTest {
    /** Android updates every instance of a provider; Robolectric only shadows updates by widget id. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the id-based overload with every id bound to the provider; a provider
            // with no ids updates nothing.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private BackendServer backend;
    private File data;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // utilcode counts started activities in a static that outlives earlier tests' applications.
        Object lifecycle = ReflectionHelpers.getStaticField(
                Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        // Setting the counter to 0 makes foreground checks start from no started activities.
        ReflectionHelpers.setField(lifecycle, "mForegroundCount", 0);
        data = tmp.newFolder("data");
        backend = BackendServer.start(data, 0);
        widgets = Shadow.extract(AppWidgetManager.getInstance(app));
        // Clearing the worker and draining the queue leaves it empty, so trackedEvents counts only
        // this test's events.
        AppLogManager.sWorker = null;
        EventQueue.drainEvents(new ArrayList<>());
    }

    @After
    public void tearDown() {
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void answerRedPacket(String json) throws Exception {
        // Writes the JSON that the server's data folder holds for the red-packet status request.
        File file = new File(data, "redpacket/status.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }


    private int redPacketVisibility(RemoteViews views) {
        // Inflates the RemoteViews into a throwaway parent, because RemoteViews cannot be queried
        // for a view's visibility directly.
        return views.apply(app, new FrameLayout(app)).findViewById(R.id.ll_red_packet).getVisibility();
    }

    private static int trackedEvents() {
        // Removes the queued events and returns how many there were, so each call counts only the
        // events since the previous drain.
        return EventQueue.drainEvents(new ArrayList<Event>());
    }

    @Test
    public void updateBuildsStandardOrCashViewsByWidgetType() {
        // A new CashWidget first shows the layout that has ll_wx_scan.
        int id = widgets.createWidget(CashWidget.class, R.layout.layout_cash_widget);
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.ll_wx_scan));

        // Widget type 1 switches the next update to the layout that has rl_root.
        MMKV.defaultMMKV().encode(WidgetServiceHelper.KEY_WIDGET_TYPE, 1);
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.rl_root));

        // The restricted launch state switches to the layout with ll_zfb_scan even though type 1
        // is still stored.
        SpUtils.putBoolean("launch_state_restricted", true);
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.ll_zfb_scan));
    }

    @Test
    public void redPacketHiddenWhenTheBackendSaysBoundOrFails() throws Exception {
        answerRedPacket("{\"code\":0,\"msg\":\"\",\"data\":true}");
        RemoteViews bound = CashWidget.Companion.buildStandardViews(app);
        // The status is fetched asynchronously and applied to these views later, so the test polls
        // rather than reading at once.
        TestBackend.waitFor(() -> redPacketVisibility(bound) == View.GONE);

        // The stored answer and its time share one hidden key, so the next update asks again.
        answerRedPacket("{\"code\":0,\"msg\":\"\",\"data\":false}");
        RemoteViews unbound = CashWidget.Companion.buildStandardViews(app);
        // Waits until the second status request has been posted before reading the unbound views.
        TestBackend.waitFor(() -> backend.posted("/redpacket/status").size() == 2 && !SpUtils.getBoolean(""));
        assertEquals(View.VISIBLE, redPacketVisibility(unbound));

        // A non-zero code counts as a failure and hides the row, as a bound answer does.
        answerRedPacket("{\"code\":1,\"msg\":\"error\"}");
        RemoteViews failed = CashWidget.Companion.buildStandardViews(app);
        TestBackend.waitFor(() -> redPacketVisibility(failed) == View.GONE);
    }

    @Test
    public void enableAndDisableRunTrackingAndHelper() {
        CashWidget widget = new CashWidget();
        // onEnabled sets the enabled flag and queues one tracking event; onDisabled clears the
        // flag and queues one more. Each event is drained and counted on its own.
        widget.onEnabled(app);
        assertTrue(SpUtils.getBoolean(WidgetServiceHelper.KEY_WIDGET_ENABLED));
        assertEquals(1, trackedEvents());

        widget.onDisabled(app);
        assertFalse(SpUtils.getBoolean(WidgetServiceHelper.KEY_WIDGET_ENABLED));
        assertEquals(1, trackedEvents());
    }

    @Test
    public void pinRequestedOnceWhenForegroundAndNotAdded() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName cash = new ComponentName(app, CashWidget.class);
        // Turns on pin support in the shadow and resets the static pin-requested flag that an
        // earlier test may have set.
        widgets.setRequestPinAppWidgetSupported(true);
        WidgetPinRequester.Companion.setPinRequested(false);
        int[] next = {0};
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        // With the only activity stopped, the app is in the background. No pin is requested, yet
        // the next action still runs, which is why next reaches 2 after the foreground call.
        activity.pause().stop();
        new WidgetPinRequester().runIfForeground(app, true, () -> { next[0]++; return kotlin.Unit.INSTANCE; });
        assertEquals(0, manager.getAppWidgetIds(cash).length);

        activity.restart().resume();
        new WidgetPinRequester().runIfForeground(app, true, () -> { next[0]++; return kotlin.Unit.INSTANCE; });
        assertEquals(2, next[0]);
        // The pin was already requested, so no second widget is added and only one event is
        // tracked. The next action still runs, bringing the count to 3.
        new WidgetPinRequester().runIfForeground(app, true, () -> { next[0]++; return kotlin.Unit.INSTANCE; });
        assertEquals(1, manager.getAppWidgetIds(cash).length);
        assertEquals(1, trackedEvents());
        assertEquals(3, next[0]);
        activity.pause().stop().destroy();
    }

    @Test
    public void newsUpdaterStartsOnlyWhenTheNewsWidgetIsInstalled() {
        // Computation work runs on the TestScheduler, so advanceTimeBy drives the timer. IO and
        // main-thread work run inline, so it finishes inside that advance.
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        widgets.setRequestPinAppWidgetSupported(true);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        NewsStepWidgetUpdater.startWidgetUpdates(app);
        time.advanceTimeBy(2, TimeUnit.SECONDS);
        // With no NewsStepWidget installed, two seconds pass without any broadcast aimed at it.
        assertFalse(shadowOf(app).getBroadcastIntents().stream().anyMatch(this::toNewsWidget));

        widgets.createWidget(NewsStepWidget.class, R.layout.layout_widget_placeholder);
        // After a news widget is created, a fresh start sends an update broadcast within two
        // seconds.
        NewsStepWidgetUpdater.startWidgetUpdates(app);
        time.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(this::toNewsWidget));
        activity.pause().stop().destroy();
    }

    private boolean toNewsWidget(Intent intent) {
        return intent.getComponent() != null && NewsStepWidget.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void transplantActivityHandsTheTapToTheLaunchScreen() {
        // The cash id 90 must reach LaunchActivity unchanged, and the relay activity finishes
        // itself.
        Intent tap = new Intent(app, WidgetTransplantActivity.class).putExtra(CashWidget.EXTRA_CASH_ID, 90);
        WidgetTransplantActivity activity = Robolectric.buildActivity(WidgetTransplantActivity.class, tap).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(90, next.getIntExtra(CashWidget.EXTRA_CASH_ID, 0));
        assertTrue(activity.isFinishing());
    }
}
