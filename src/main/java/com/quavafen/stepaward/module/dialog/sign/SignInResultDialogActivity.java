/*
 * onCreate writes the coins from the EXTRA_COIN extra, then loads an ad into
 * sign_in_result_ad_container, and handleShow shows it while handleClose finishes the activity.
 * One SignInResultCloseAction serves both the close button and the ad manager, so either path ends
 * the dialog. onDestroy releases the manager.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.xm.ark.ext.SceneAdManager;

import unnamed.SceneAdLoader;
import unnamed.ViewUtilsKt;

/**
 * The sign-in result: the coins won and an ad; closing the ad closes the dialog.
 */
public class SignInResultDialogActivity extends Activity {
    /**
     * Key of the int extra that holds the coins won, and a missing extra shows 0.
     */
    public static final String EXTRA_COIN = "coin";
    static final String AD_POSITION = "sign_in_result";
    private SceneAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_result);
        TextView coin = findViewById(R.id.sign_in_result_coin);
        coin.setText(getString(R.string.dialog_coin, getIntent().getIntExtra(EXTRA_COIN, 0)));
        SignInResultCloseAction close = new SignInResultCloseAction(this);
        ViewUtilsKt.setOnClickAction(findViewById(R.id.sign_in_result_close), close);
        adManager = SceneAdLoader.loadAdFull(this, AD_POSITION, findViewById(R.id.sign_in_result_ad_container),
                new SignInResultShowAction(this), close);
        // Loading starts at once, and nothing waits for a tap.
        adManager.loadAd();
    }

    public void handleShow() {
        adManager.showAd(this);
    }

    public void handleClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        adManager.release();
        super.onDestroy();
    }
}
