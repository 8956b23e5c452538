/*
 * onCreate wires the close button, builds the ad manager and starts GuideShowAdLoader. The video
 * is loaded only once onGuideShowFinished is called back, and the loaded callback then shows it.
 * The same GuideShowDismissAction serves the close button and the ad manager, and onDestroy
 * releases the manager.
 */
package com.quavafen.stepaward.module.dialog.guide.show;

import android.app.Activity;
import android.os.Bundle;

import com.obraren.step_obraren.R;
import com.xm.ark.ext.SceneAdManager;

import kotlin.Unit;
import unnamed.SceneAdLoader;
import unnamed.ViewUtilsKt;

/**
 * The guide's reward is reported to the backend, then a reward video plays; the dialog goes when the
 * video closes or fails, or on its close button.
 */
public class GuideShowRewardDialogActivity extends Activity implements GuideShowCallback {
    static final String AD_POSITION = "guide_show_reward";
    private SceneAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_show_reward);
        GuideShowDismissAction dismiss = new GuideShowDismissAction(this);
        ViewUtilsKt.setOnClickAction(findViewById(R.id.guide_show_close), dismiss);
        // adManager is read inside this callback, which can run only after a load that
        // onGuideShowFinished starts, and by then the field is set.
        adManager = SceneAdLoader.loadAdFull(this, AD_POSITION, null, () -> {
            adManager.showAd(this);
            return Unit.INSTANCE;
        }, dismiss, msg -> {
            handleDismiss();
            return Unit.INSTANCE;
        });
        new GuideShowAdLoader(this).loadRewardAd();
    }

    @Override
    public void onGuideShowFinished() {
        adManager.loadAd();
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
