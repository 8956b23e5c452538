/*
 * onCreate wires the buttons, builds the ad manager, asks the loader for the user info and starts
 * the close countdown on a main-thread scope. The loader answers through onUserInfoLoaded, which
 * writes the coins, and handleRefresh asks it again, so the coin text can change more than once.
 * The countdown feeds handleCount, and onDestroy cancels the scope before it releases the ad
 * manager.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.base.ext.VMKt;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xm.ark.ext.SceneAdManager;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.SceneAdLoader;
import unnamed.ViewUtilsKt;

/**
 * The guide's reward: the user's coins, a video to earn more (the coins are read again after it),
 * and a close button that works once its countdown ends.
 */
public class GuideRewardStartDialog extends Activity implements UserInfoCallback {
    static final String AD_POSITION = "guide_reward_start";
    /**
     * Length of the close countdown, and handleCount enables the close button only when it is
     * handed 0.
     */
    static final int CLOSE_SECONDS = 3;
    private GuideRewardStartLoader loader;
    private SceneAdManager adManager;
    private CoroutineScope scope;
    private TextView coinView;
    private TextView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_reward_start);
        coinView = findViewById(R.id.guide_start_coin);
        closeButton = findViewById(R.id.guide_start_close);
        ViewUtilsKt.setOnClickAction(closeButton, new GuideRewardStartCloseAction(this));
        adManager = SceneAdLoader.loadAdFull(this, AD_POSITION, null, new GuideRewardStartShowAction(this),
                new GuideRewardStartRefreshAction(this));
        // The watch button only starts a load, and showing is left to the show action given to
        // loadAdFull.
        ViewUtilsKt.setOnClickAction(findViewById(R.id.guide_start_watch), () -> {
            adManager.loadAd();
            return Unit.INSTANCE;
        });
        loader = new GuideRewardStartLoader(this, this);
        loader.loadUserInfo();
        scope = CoroutineScopeKt.MainScope();
        // Steps every 1000 ms on scope, and each count goes to handleCount through
        // GuideRewardStartCountAction, while the second lambda does nothing.
        VMKt.countDownCoroutines(CLOSE_SECONDS, new GuideRewardStartCountAction(this), () -> Unit.INSTANCE,
                scope, 1000L);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        coinView.setText(getString(R.string.dialog_coin, userInfo.getCoin()));
    }

    public void handleShow() {
        adManager.showAd(this);
    }

    public void handleCount(int seconds) {
        // For example, 2 shows the seconds text with the button disabled, and 0 shows the close
        // text with the button enabled.
        closeButton.setText(seconds > 0 ? getString(R.string.dialog_seconds, seconds) : getString(R.string.dialog_close));
        closeButton.setEnabled(seconds == 0);
    }

    public void handleRefresh() {
        loader.loadUserInfo();
    }

    public void handleClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        adManager.release();
        super.onDestroy();
    }
}
