/*
 * Drives each reward dialog activity under Robolectric against a BackendServer that answers
 * requests from JSON files in a temporary data folder. setUp starts the server on a fresh folder,
 * serve writes answers into it, and tearDown stops the server. Each test serves the ad data and
 * opens a dialog activity with a coin extra. It then waits for background loading with
 * TestBackend.waitFor, closes the shown ad dialog, and checks the activity's text, visibility and
 * finishing state. Clicks and ad closes idle the main looper so posted callbacks have run before
 * the assertions.
 */
package com.quavafen.stepaward.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.backend.BackendServer;
import com.obraren.step_obraren.R;
import com.quavafen.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.stepaward.module.dialog.newUserVideo.NewUserVideoRewardDialog;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.dialog.sign.SignInResultDialogActivity;
import com.quavafen.stepaward.module.dialog.signAward.SignAwardDialogActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    /**
     * Each test gets an empty folder, so answers served in one test never carry into the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        // The server answers from this folder, so serve must write under the same data folder that
        // is passed here.
        backend = BackendServer.start(data, 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Maps a request path to a file: "user/info" becomes data/user/info.json. mkdirs creates the
     * folders for nested paths such as the position_config ones. Writing again replaces the file,
     * which is how a test changes an answer partway through.
     */
    private void serve(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    /**
     * All ad-serving data: one placeholder ad for each dialog's position, then the ad SDK's core started on it.
     * Not a reward video (type 1): showing one looks the sensor service up by a hidden (empty) name and fails.
     */
    private void serveAd() throws Exception {
        serve("commerce_ad_service/api/ad/global_config", TestBackend.GLOBAL_CONFIG);
        // Each dialog position gets the same position config, so any of these dialogs can find its
        // ad.
        for (String position : new String[]{"sign_in_dialog", "sign_in_result", "sign_award_double",
                "guide_reward_start", "guide_show_reward", "new_user_video"}) {
            serve("commerce_ad_service/api/ad/position_config/" + position, TestBackend.POSITION_CONFIG);
        }
        // The ad answer sits at a single path with no position name in it, so the same ad serves
        // every dialog.
        serve("commerce_ad_service/api/ad/position", "{\"code\":0,\"data\":{\"sourceType\":2,\"title\":\"Video\"}}");
        TestBackend.startCore();
    }


    /**
     * Builds the activity through create, start and resume, with the amount as its "coin" extra;
     * tests whose dialog shows no coins pass 0.
     */
    private static <T extends Activity> T open(Class<T> cls, int coin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("coin", coin);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Only the most recently created dialog is checked. An older dialog still open does not count,
     * and the result is false before any dialog exists.
     */
    private static boolean adShowing() {
        Dialog ad = ShadowDialog.getLatestDialog();
        return ad != null && ad.isShowing();
    }

    /** Closes the shown ad as its viewer would. */
    private static void closeAd() {
        // Clicks the ad dialog's positive button, then idles the main looper so the dialog's close
        // callbacks have run before the caller asserts.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so work the click posts has run before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInDialogShowsItsAdOnceLoadedAndCloses() throws Exception {
        serveAd();
        SignInDialogActivity activity = open(SignInDialogActivity.class, 0);
        // The ad shows only after loading, so the test polls instead of asserting straight after
        // open.
        TestBackend.waitFor(RewardDialogsTest::adShowing);
        closeAd();
        // Closing the ad alone leaves this dialog open; only its own close button finishes it.
        assertFalse(activity.isFinishing());
        click(activity, R.id.sign_in_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInResultShowsTheCoinsAndClosesWithItsAd() throws Exception {
        serveAd();
        SignInResultDialogActivity activity = open(SignInResultDialogActivity.class, 30);
        // The coin extra 30 appears as "30 coins" right after open, before the ad has loaded.
        assertEquals("30 coins", text(activity, R.id.sign_in_result_coin));
        TestBackend.waitFor(RewardDialogsTest::adShowing);
        closeAd();
        // Unlike the sign-in dialog, closing the ad here finishes the activity as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signAwardIsDoubledAfterTheOfferedVideo() throws Exception {
        serveAd();
        serve("index", "{\"code\":0}"); // the double-award and sign-in ad requests (hidden paths)
        SignAwardDialogActivity activity = open(SignAwardDialogActivity.class, 20);
        View doubleButton = activity.findViewById(R.id.sign_award_double);
        // The double button only turns visible once loading ends, so the click waits for it.
        TestBackend.waitFor(() -> doubleButton.getVisibility() == View.VISIBLE);
        click(activity, R.id.sign_award_double);
        TestBackend.waitFor(RewardDialogsTest::adShowing);
        closeAd();
        // The coin extra 20 is doubled to 40 after the video closes, and the double button is
        // hidden so it can't be used again.
        assertEquals("40 coins", text(activity, R.id.sign_award_coin));
        assertEquals(View.GONE, doubleButton.getVisibility());
        click(activity, R.id.sign_award_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideRewardStartCountsDownItsCloseAndReadsCoinsAgainAfterTheVideo() throws Exception {
        serveAd();
        // The first answer gives 5 coins. Replacing it with 15 before the video means the later
        // "15 coins" can only come from fetching the coins again after the ad closes.
        serve("user/info", "{\"code\":0,\"data\":{\"coin\":5}}");
        GuideRewardStartDialog activity = open(GuideRewardStartDialog.class, 0);
        View close = activity.findViewById(R.id.guide_start_close);
        TestBackend.waitFor(() -> text(activity, R.id.guide_start_coin).equals("5 coins"));
        // The close button starts disabled while its countdown runs.
        assertFalse(close.isEnabled());
        serve("user/info", "{\"code\":0,\"data\":{\"coin\":15}}");
        click(activity, R.id.guide_start_watch);
        TestBackend.waitFor(RewardDialogsTest::adShowing);
        closeAd();
        TestBackend.waitFor(() -> text(activity, R.id.guide_start_coin).equals("15 coins"));
        TestBackend.waitFor(close::isEnabled);
        // Once the countdown ends, the close button's text reads "Close".
        assertEquals("Close", text(activity, R.id.guide_start_close));
        click(activity, R.id.guide_start_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideShowReportsToTheBackendThenPlaysTheVideoAndDismisses() throws Exception {
        serveAd();
        serve("guide/show", "{\"code\":0}");
        GuideShowRewardDialogActivity activity = open(GuideShowRewardDialogActivity.class, 0);
        TestBackend.waitFor(RewardDialogsTest::adShowing);
        // By the time the ad shows, exactly one POST to /guide/show has been received.
        assertEquals(1, backend.posted("/guide/show").size());
        closeAd();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserVideoIsWatchedOnceLoadedAndThenDismissed() throws Exception {
        serveAd();
        NewUserVideoRewardDialog activity = open(NewUserVideoRewardDialog.class, 0);
        // The start button is enabled only when the video has loaded.
        TestBackend.waitFor(() -> activity.findViewById(R.id.new_user_video_start).isEnabled());
        assertEquals("Video ready", text(activity, R.id.new_user_video_text));
        click(activity, R.id.new_user_video_start);
        // No wait here: the video was already loaded, so the click shows it at once.
        assertTrue(adShowing());
        closeAd();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserVideoFailureOffersRetryWhichReloadsAndSkipCloses() throws Exception {
        // No ad data is served yet, so loading fails, the retry button appears and start stays
        // disabled.
        NewUserVideoRewardDialog activity = open(NewUserVideoRewardDialog.class, 0);
        View retry = activity.findViewById(R.id.new_user_video_retry);
        TestBackend.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.new_user_video_start).isEnabled());
        // Served before the retry click so the reload can succeed.
        serveAd();
        click(activity, R.id.new_user_video_retry);
        // Retry hides itself at once, before the reload finishes.
        assertEquals(View.GONE, retry.getVisibility());
        TestBackend.waitFor(() -> activity.findViewById(R.id.new_user_video_start).isEnabled());
        // Skip closes the dialog without watching the video.
        click(activity, R.id.new_user_video_skip);
        assertTrue(activity.isFinishing());
    }
}
