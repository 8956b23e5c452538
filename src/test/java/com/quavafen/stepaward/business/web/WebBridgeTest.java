/*
 * Calls the web bridges as the page's script would, with a test ad backend and a bare Robolectric
 * activity, and records every answer sent back to the script in js. AdWebInterface loads an ad for
 * a position, reports its stages as progress and completion values, shows only an ad that has
 * finished loading, and drops a pending load on release. CustomWebFileInterface asks for its
 * permissions through a dialog and then the system, answering true or false, and opens
 * FileAnalysisActivity for a mime type request. The last test opens the customer service page and
 * passes a chosen file back through its file chooser.
 */
package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringCrypto;
import com.xm.ark.TestBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FileAnalysisActivity;
import wendu.dsbridge.CompletionHandler;

/** The web JS bridges, called as the page's JS side calls them. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static final String KEY = StringCrypto.decrypt(""); // the bridges' (hidden) JSON keys
    private TestBackend backend;
    private Activity activity;
    /**
     * Script answers in order of arrival, each "complete" or "progress" followed by the key field
     * of the bridge's JSON.
     */
    private final List<String> js = new ArrayList<>();
    private final CompletionHandler<String> handler = new CompletionHandler<String>() {
        @Override
        public void complete(String value) {
            js.add("complete " + field(value));
        }

        @Override
        public void complete() {
            js.add("complete");
        }

        @Override
        public void setProgressData(String value) {
            js.add("progress " + field(value));
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Ad-serving data: one placeholder ad (not a reward video) for the page's position. */
    private void serveAd() {
        backend.startAdSdk();
        backend.ad("web_pos", "{\"data\":{\"sourceType\":2,\"title\":\"Web ad\"}}");
    }

    /**
     * Reads the key from a bridge answer as a string. An answer that is not JSON or lacks the key
     * fails the test, with the raw answer as the message.
     */
    private static String field(String json) {
        try {
            return String.valueOf(new JSONObject(json).get(KEY));
        } catch (Exception e) {
            throw new AssertionError(json, e);
        }
    }

    private static JSONObject msg(String value) throws Exception {
        return new JSONObject().put(KEY, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adMonitorReportsLoadedShowedClosedAndShowsOnlyLoadedAd() throws Exception {
        serveAd();
        WebView webView = new WebView(activity);
        AdWebInterface bridge = new AdWebInterface(activity, webView);
        // Starts loading web_pos; answers reach the handler as the load advances.
        bridge.loadAdSdkMonitor(msg("web_pos"), handler);
        bridge.showAdMonitor(msg("web_pos")); // not loaded yet
        bridge.showAdMonitor(msg("other_pos")); // never asked for
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Waits for the first answer, which arrives before any show. The later show of web_pos
        // then finds the ad loaded and opens its dialog.
        TestBackend.waitFor(() -> js.size() == 1);

        bridge.showAdMonitor(msg("web_pos"));
        idle();
        // android.R.id.button1 is the dialog's positive button; pressing it ends the shown ad.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        // progress 1 came from loading alone, while progress 4 and complete 6 followed the show
        // and the button press.
        assertEquals(Arrays.asList("progress 1", "progress 4", "complete 6"), js);
        // The completion value is also sent to the page by loading a URL built from the key and
        // the same JSON.
        assertEquals(KEY + "{\"" + KEY + "\":6}" + KEY, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void releaseDropsThePendingAd() throws Exception {
        serveAd();
        AdWebInterface bridge = new AdWebInterface(activity, new WebView(activity));
        bridge.loadAdSdkMonitor(msg("web_pos"), handler);
        bridge.release();
        // The load did reach the backend, counted by the config path for web_pos, before the
        // assertions below.
        TestBackend.waitFor(() -> backend.count(TestBackend.AD + "position_config/web_pos") == 1); // the load asked
        // Runs the main looper for about half a second (50 × 10 ms) so that any late answer could
        // arrive; none may.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(new ArrayList<String>(), js);
    }

    @Test
    public void checkFunctionAnswersForExistingAndMissingMethod() throws Exception {
        AdWebInterface bridge = new AdWebInterface(activity, new WebView(activity));
        // checkFunction reports whether the bridge has a method with the given name: showAdMonitor
        // exists and openWallet does not.
        assertTrue(bridge.checkFunction(msg("showAdMonitor"), handler));
        assertFalse(bridge.checkFunction(msg("openWallet"), handler));
    }

    @Test
    public void videoPageCallbackCompletesTheJsCallOnce() {
        AdManager.INSTANCE.setCallback(new CompleteHandlerCallback(handler));
        AdManager.INSTANCE.getCallback().invoke();
        new DouYinCompleteCallback(handler).invoke();
        assertEquals(Arrays.asList("complete", "complete"), js);
        // The manager's callback is null after one invoke, so it cannot complete the script call a
        // second time.
        assertNull(AdManager.INSTANCE.getCallback());
    }

    private void requestHomePermission() throws Exception {
        new CustomWebFileInterface().requestHomePermission(new JSONObject(), handler);
        idle();
    }

    /** The system's answer to the permission request the bridge made. */
    private void systemAnswers(int result) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The same permission list the bridge asks for, with every entry given the same result.
        String[] names = new CustomWebFileInterface().getPermissions();
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // These are the extra keys that androidx's RequestMultiplePermissions contract reads from
        // the permission activity's result.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle();
    }

    @Test
    public void homePermissionAlreadyGrantedAnswersTrue() throws Exception {
        // With all permissions already held, the bridge answers true at once and shows no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new CustomWebFileInterface().getPermissions());
        requestHomePermission();
        assertEquals(Arrays.asList("complete true"), js);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homePermissionGrantedAfterTheDialog() throws Exception {
        requestHomePermission();
        // The confirm button in the explanation dialog passes the request on to the system.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ask_permission_confirm).performClick();
        idle();
        // The permissions are granted in the shadow as well, so a later permission check agrees
        // with the granted answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new CustomWebFileInterface().getPermissions());
        systemAnswers(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("complete true"), js);
    }

    @Test
    public void homePermissionDeniedThenNotAskedAgain() throws Exception {
        requestHomePermission();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ask_permission_confirm).performClick();
        idle();
        // After a denial, the next request answers false at once with no dialog;
        // ShadowDialog.reset clears the earlier dialog so the null check sees only new ones.
        systemAnswers(PackageManager.PERMISSION_DENIED);
        ShadowDialog.reset();
        requestHomePermission();
        assertEquals(Arrays.asList("complete false", "complete false"), js);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homePermissionDialogCancelledAnswersFalse() throws Exception {
        requestHomePermission();
        // Cancelling answers false and makes no system request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ask_permission_cancel).performClick();
        idle();
        assertEquals(Arrays.asList("complete false"), js);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void mimeTypeRequestOpensTheFilePageAndAnswers() throws Exception {
        List<String> answers = new ArrayList<>();
        // The request JSON reaches the file page unchanged as its request extra. The handler
        // answers with success true right away, without waiting for the page.
        new CustomWebFileInterface().launchMimeTypeActivity(new JSONObject().put("mimeType", "doc"),
                new CompletionHandler<String>() {
                    @Override
                    public void complete(String value) {
                        answers.add(value);
                    }

                    @Override
                    public void complete() {
                    }

                    @Override
                    public void setProgressData(String value) {
                    }
                });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileAnalysisActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"mimeType\":\"doc\"}", started.getStringExtra(FileAnalysisActivity.EXTRA_REQUEST));
        assertEquals(Arrays.asList("{\"success\":true}"), answers);
    }

    @Test
    public void customerServicePageOpensAndHandsTheChosenFileToThePage() {
        // The page is then built from the started intent, so it receives the same extras the
        // launcher set.
        OnlineCustomerServiceWebViewActivity.Companion.launch(activity, "http://127.0.0.1/cs");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineCustomerServiceWebViewActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OnlineCustomerServiceWebViewActivity.class, started).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        List<Uri[]> chosen = new ArrayList<>();
        // chosen::add serves as the chooser's value callback, so whatever files the page hands
        // back land in chosen.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, null);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri file = Uri.parse("content://files/1");
        // The picked uri in the result's data comes back to the callback as a one-element array.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen.get(0));
    }
}
