/*
 * Runs the tool framework under Robolectric against a backend started for each test on a temporary
 * data folder. Tests write JSON fixtures with data() and send requests through NetworkClient and
 * RequestFactory. The response callbacks record lines in results, adding " main" when they ran on
 * the main looper, and each test waits for the list to reach the expected size before comparing
 * entries. Other tests cover provider lookup by path, ARouter and UriRouter navigation, the
 * agreement query and dialog, SpUtils settings, and the channel read from the APK's zip.
 */
package com.obraren.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.backend.BackendServer;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.Router;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.stepaward.base.utils.ChannelUtils;
import com.quavafen.stepaward.business.utils.RouteNavigator;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.router.ShortCutServiceProvider;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import unnamed.LaunchState;
import unnamed.ModuleAppServiceImpl;
import unnamed.PrivacyProvider;
import unnamed.ServiceLocator;
import unnamed.ToolLaunchServiceImpl;
import unnamed.UriRouter;

@RunWith(RobolectricTestRunner.class)
public class ToolFrameworkTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so fixtures and
     * built zips never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private BackendServer backend;
    private final List<String> results = new ArrayList<>();

    /**
     * Target of the typed response: the name and count fields of the JSON data object fill it, so
     * {"name":"a","count":3} is recorded as "ok a3".
     */
    static class Bean {
        String name;
        int count;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the context of its first init (one per process on a device); each test has a new Application
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        backend = BackendServer.start(tmp.newFolder("data"), 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void data(String path, String json) throws IOException {
        File file = new File(tmp.getRoot(), "data/" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }


    /**
     * A thread without a looper, or with a looper of its own, gets no suffix, which lets the
     * assertions prove that delivery happened on the main thread.
     */
    private void result(String text) {
        results.add(text + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
    }

    private final IResponse<Bean> beanResponse = new IResponse<Bean>() {
        @Override
        public void onSuccess(Bean data) {
            result("ok " + data.name + data.count);
        }

        @Override
        public void onFailure(String code, String msg) {
            result("fail " + code + " " + msg);
        }
    };

    /**
     * Raw callback without a type argument: success receives the data untyped and records its
     * string form, which the test expects to be the data's JSON text. Failures record nothing.
     */
    @SuppressWarnings("rawtypes")
    private final IResponse rawResponse = new IResponse() {
        @Override
        public void onSuccess(Object data) {
            result("ok " + data);
        }

        @Override
        public void onFailure(String code, String msg) {
        }
    };

    @Test
    public void providersAreFoundByTheirPathsFromTheStartedApp() {
        assertSame(app, ToolBootstrap.getApplication());
        // Lookups go by path string. An unknown path yields null rather than throwing, and Router
        // hands out the same instance that is registered at the tool-launch path.
        ServiceLocator locator = ServiceLocator.getInstance();
        assertTrue(locator.getProvider("/toollaunch/provider/ToolLaunchService") instanceof ToolLaunchServiceImpl);
        assertTrue(locator.getProvider("/app/IModuleAppService") instanceof ModuleAppServiceImpl);
        assertTrue(locator.getProvider("/shortcut/ShortCutService") instanceof ShortCutServiceProvider);
        assertSame(locator.getProvider("/toollaunch/provider/ToolLaunchService"), Router.getInstance().getService());
        assertNull(locator.getProvider("/missing/Service"));
    }

    @Test
    public void routeNavigatorAndUriRouterOpenARoutedActivity() {
        // Registers a route group by hand so that /test/main resolves to MainActivity without
        // generated route tables; the group name matches the path's first segment.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/test/main",
                RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/test/main", "test", null, -1, Integer.MIN_VALUE)));
        RouteNavigator.navigate("/test/main", app);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty path and an unregistered one both start nothing, which the null check after
        // both calls confirms.
        UriRouter.INSTANCE.navigate("", activity);
        UriRouter.INSTANCE.navigate("/test/lost", activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The query string does not change the route match: /test/main?from=uri still opens
        // MainActivity.
        UriRouter.INSTANCE.navigate("/test/main?from=uri", activity);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsPostTheHeaderAndAnswerTypedOnTheMainThread() throws Exception {
        data("float/config", "{\"code\":0,\"msg\":\"\",\"data\":{\"name\":\"a\",\"count\":3}}");
        data("audit", "{\"code\":0,\"data\":{\"status\":true}}");
        // Requests run asynchronously, so each one is awaited before the next is sent. The second
        // path has a leading slash and still reaches the fixture that was written without one.
        NetworkClient.newRequest(RequestFactory.getUrl("float/config")).execute(beanResponse);
        TestBackend.waitFor(() -> results.size() == 1);
        NetworkClient.newRequest(RequestFactory.getUrl("/audit")).execute(rawResponse);
        TestBackend.waitFor(() -> results.size() == 2);
        assertEquals("ok a3 main", results.get(0));
        assertEquals("ok {\"status\":true} main", results.get(1));
        assertTrue(backend.posted("/float/config").get(0).contains("\"versionName\":\"2.0.3\""));
    }

    @Test
    public void failuresReachOnFailure() throws Exception {
        // A nonzero code is delivered to onFailure with the code and msg as strings, which gives
        // "fail 5 refused".
        data("refused", "{\"code\":5,\"msg\":\"refused\"}");
        NetworkClient.newRequest(RequestFactory.getUrl("refused")).execute(beanResponse);
        NetworkClient.newRequest(RequestFactory.getUrl("missing")).execute(beanResponse);
        // Both requests are in flight together, so their order in results is not fixed and
        // contains() is used below.
        TestBackend.waitFor(() -> results.size() == 2);
        // With the backend stopped, the connection is refused and reported as code -1 with the
        // exception text as the message.
        backend.stop();
        NetworkClient.newRequest(RequestFactory.getUrl("refused")).execute(beanResponse);
        TestBackend.waitFor(() -> results.size() == 3);
        assertTrue(results.contains("fail 5 refused main"));
        assertTrue(results.contains("fail 404 no data for /missing main"));
        // This result is certain to be at index 2, because its request was sent only after the
        // first two results had been recorded.
        assertTrue(results.get(2).startsWith("fail -1 java.net.ConnectException"));
    }

    @Test
    public void agreementStateIsAskedAgainOnlyAfter15Seconds() throws Exception {
        PrivacyProvider provider = (PrivacyProvider) ARouter.getInstance().build("/toollaunch/provider/ToolLaunchService").navigation();
        List<Boolean> answers = new ArrayList<>();
        data("agreement/state", "{\"code\":500,\"msg\":\"down\"}");
        // The Kotlin callback must return Unit, so both branches return it and the result of add
        // is dropped.
        provider.queryAgreementState(agreed -> answers.add(agreed) ? Unit.INSTANCE : Unit.INSTANCE);
        TestBackend.waitFor(() -> answers.size() == 1);
        // The failure was not kept, so the next query posts again and reads true.
        data("agreement/state", "{\"code\":0,\"data\":true}");
        provider.queryAgreementState(agreed -> answers.add(agreed) ? Unit.INSTANCE : Unit.INSTANCE);
        TestBackend.waitFor(() -> answers.size() == 2);
        data("agreement/state", "{\"code\":0,\"data\":false}");
        // This query comes right after a true answer and returns that answer synchronously from
        // what was stored. No wait is needed, and the false fixture is never read.
        provider.queryAgreementState(agreed -> answers.add(agreed) ? Unit.INSTANCE : Unit.INSTANCE);
        assertEquals(List.of(false, true, true), answers);
        assertTrue(LaunchState.isAgreed());
        // Only two posts were made: the third query never reached the backend.
        assertEquals(2, backend.posted("/agreement/state").size());
    }

    @Test
    public void agreeingInTheDialogStoresItAndRunsTheCallback() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The callback records "agreed" so that the final list counts how often it ran; it should
        // run only on agreement.
        Router.getInstance().getService().showAgreementDialog(activity, () -> calls.add("agreed") ? Unit.INSTANCE : Unit.INSTANCE);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Button clicks in an AlertDialog are handled through a posted message, so the main looper
        // is idled before the flag is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LaunchState.isAgreed());
        Router.getInstance().getService().showAgreementDialog(activity, () -> calls.add("agreed") ? Unit.INSTANCE : Unit.INSTANCE);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LaunchState.isAgreed());
        assertEquals(List.of("agreed"), calls);
    }

    @Test
    public void settingsKeepTheirValuesAndDefaults() {
        assertEquals("", SpUtils.getString("key"));
        assertTrue(SpUtils.getBoolean("flag", true));
        SpUtils.putString("key", "v");
        SpUtils.putBoolean("flag", false);
        SpUtils.putLong("time", 7L);
        assertEquals("v", SpUtils.getValue("key"));
        assertFalse(SpUtils.getBoolean("flag"));
        assertEquals(7L, SpUtils.getLong("time"));
    }

    /**
     * Builds a zip with one empty entry and an optional archive comment, which is written when the
     * stream closes. ChannelUtils reads the zip once sourceDir points at it.
     */
    private File apk(String entry, String comment) throws IOException {
        File file = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
            zip.setComment(comment);
        }
        return file;
    }

    @Test
    public void channelComesFromTheReaderElseTheApkEntryAndIsCached() throws Exception {
        // Both statics are cleared so that a value cached by an earlier test cannot answer.
        ReflectionHelpers.setStaticField(ChannelUtils.class, "channelCache", null);
        ReflectionHelpers.setStaticField(ChannelUtils.class, "channelEntryName", null);
        app.getApplicationInfo().sourceDir = apk("entry-x", null).getPath();
        // the entry pattern and separator are hidden strings (""): the entry name less its first character
        assertEquals("ntry-x", ChannelUtils.getChannel(app));
        // The new zip has the comment c9, but the value cached by the first call still answers.
        app.getApplicationInfo().sourceDir = apk("entry-y", "c9").getPath();
        assertEquals("ntry-x", ChannelUtils.getChannel(app));
        // After only the cache is cleared, the comment is read and wins over the entry-y entry.
        ReflectionHelpers.setStaticField(ChannelUtils.class, "channelCache", null);
        assertEquals("c9", ChannelUtils.getChannel(app));
    }
}
