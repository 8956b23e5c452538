/*
 * onCreate requests the ad into sign_in_ad_container with SignInDialogShowAction as its callback,
 * and handleShow shows it through the same manager. The close button finishes the activity at any
 * time, and onDestroy releases the ad manager.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.app.Activity;
import android.os.Bundle;

import com.obraren.step_obraren.R;
import com.xm.ark.ext.SceneAdManager;

import kotlin.Unit;
import unnamed.SceneAdLoader;
import unnamed.ViewUtilsKt;

/**
 * The sign-in dialog: its ad is shown as soon as it is loaded.
 */
public class SignInDialogActivity extends Activity {
    static final String AD_POSITION = "sign_in_dialog";
    private SceneAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in);
        ViewUtilsKt.setOnClickAction(findViewById(R.id.sign_in_close), () -> {
            finish();
            return Unit.INSTANCE;
        });
        adManager = SceneAdLoader.loadAdFull(this, AD_POSITION, findViewById(R.id.sign_in_ad_container),
                new SignInDialogShowAction(this));
        // The load starts as soon as the dialog opens, with no tap needed.
        adManager.loadAd();
    }

    public void handleShow() {
        adManager.showAd(this);
    }

    @Override
    protected void onDestroy() {
        adManager.release();
        super.onDestroy();
    }
}
