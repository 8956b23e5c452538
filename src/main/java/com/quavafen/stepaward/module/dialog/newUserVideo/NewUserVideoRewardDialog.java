/*
 * onCreate wires the start, skip and retry buttons and loads the ad at once. A successful load
 * goes to handleLoad, which enables start, and a failed one goes to handleText, which shows the
 * retry button, and handleRetry then loads again. Skip and dismiss both finish the activity, and
 * onDestroy releases the ad manager.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.xm.ark.ext.SceneAdManager;

import unnamed.SceneAdLoader;
import unnamed.ViewUtilsKt;

/**
 * The new user's reward video: watch it once loaded, retry a failed load, or skip it.
 */
public class NewUserVideoRewardDialog extends Activity {
    static final String AD_POSITION = "new_user_video";
    private SceneAdManager adManager;
    private TextView textView;
    private View startButton;
    private View retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_video);
        textView = findViewById(R.id.new_user_video_text);
        startButton = findViewById(R.id.new_user_video_start);
        retryButton = findViewById(R.id.new_user_video_retry);
        // The skip and retry actions are passed both to their buttons and to loadAdFull, so the ad
        // manager can run the same handlers as a tap.
        NewUserVideoSkipAction skip = new NewUserVideoSkipAction(this);
        NewUserVideoRetryAction retry = new NewUserVideoRetryAction(this);
        ViewUtilsKt.setOnClickAction(startButton, new NewUserVideoStartAction(this));
        ViewUtilsKt.setOnClickAction(findViewById(R.id.new_user_video_skip), skip);
        ViewUtilsKt.setOnClickAction(retryButton, retry);
        adManager = SceneAdLoader.loadAdFull(this, AD_POSITION, null, new NewUserVideoLoadAction(this),
                new NewUserVideoDismissAction(this), new NewUserVideoStringAction(this), null, null, skip, null, retry);
        adManager.loadAd();
    }

    public void handleLoad() {
        textView.setText(R.string.new_user_video_ready);
        // Start is enabled here after a load, and handleRetry disables it again until the next
        // load.
        startButton.setEnabled(true);
    }

    public void handleStart() {
        adManager.showAd(this);
    }

    public void handleSkip() {
        finish();
    }

    public void handleRetry() {
        // Hiding retry first keeps a second tap from starting another load while this one runs.
        retryButton.setVisibility(View.GONE);
        startButton.setEnabled(false);
        textView.setText(R.string.new_user_video_loading);
        adManager.loadAd();
    }

    /** A failed load: its message, and the retry button. */
    public void handleText(String text) {
        textView.setText(text);
        retryButton.setVisibility(View.VISIBLE);
    }

    public void handleDismiss() {
        finish();
    }

    @Override
    protected void onDestroy() {
        adManager.release();
        super.onDestroy();
    }
}
