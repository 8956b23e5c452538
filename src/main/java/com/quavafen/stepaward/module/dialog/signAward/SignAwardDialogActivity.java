/*
 * onCreate reads the coins, builds the ad manager and the presenter, and asks the presenter
 * whether doubling is offered, after which showDoubleAward reveals the double button. A tap asks
 * the presenter for the sign-in ad info, and its answer through showSignInAd starts the ad load.
 * handleClose doubles the shown coins, handleDismiss withdraws the offer, and the presenter
 * follows the activity's resume, pause and destroy.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.step_obraren.R;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.ext.SceneAdManager;

import kotlin.Unit;
import unnamed.SceneAdLoader;
import unnamed.ViewUtilsKt;

/**
 * The sign-in award: the coins won, and when the backend offers it, a video that doubles them.
 */
public class SignAwardDialogActivity extends Activity implements SignAwardView {
    public static final String EXTRA_COIN = "coin";
    static final String AD_POSITION = "sign_award_double";
    private SignAwardPresenter presenter;
    private SceneAdManager adManager;
    private TextView coinView;
    private View doubleButton;
    /**
     * The award as shown, taken from EXTRA_COIN (0 when the extra is missing) and doubled in place
     * by handleClose.
     */
    private int coin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_award);
        coinView = findViewById(R.id.sign_award_coin);
        doubleButton = findViewById(R.id.sign_award_double);
        coin = getIntent().getIntExtra(EXTRA_COIN, 0);
        coinView.setText(getString(R.string.dialog_coin, coin));
        ViewUtilsKt.setOnClickAction(findViewById(R.id.sign_award_close), new SignAwardFinishAction(this));
        ViewUtilsKt.setOnClickAction(doubleButton, () -> {
            // presenter is set further down in onCreate, but a tap can come only after onCreate
            // returns, so it is set by then.
            presenter.loadSignInAdInfo(true);
            return Unit.INSTANCE;
        });
        adManager = SceneAdLoader.loadAdFull(this, AD_POSITION, null, new SignAwardShowAction(this),
                new SignAwardCloseAction(this), null, null, null, null, null, new SignAwardDismissAction(this));
        presenter = new SignAwardPresenter(this, this);
        presenter.loadDoubleAwardInfo();
    }

    @Override
    public void showDoubleAward() {
        doubleButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignInAd(SignInShowAdBean signInShowAdBean, boolean flag) {
        // Neither the bean nor the flag is read, and the answer only starts the load.
        adManager.loadAd();
    }

    public void handleShow() {
        adManager.showAd(this);
    }

    /** The video was watched: the award is doubled. */
    public void handleClose() {
        // For example, an award of 50 becomes 100, and hiding the button below keeps a second tap
        // from asking for another doubling.
        coin *= 2;
        coinView.setText(getString(R.string.dialog_coin, coin));
        doubleButton.setVisibility(View.GONE);
    }

    /** The video could not be shown: the offer goes. */
    public void handleDismiss() {
        doubleButton.setVisibility(View.GONE);
    }

    public void handleFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        adManager.release();
        super.onDestroy();
    }
}
