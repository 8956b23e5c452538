/*
 * Shows a bottom-anchored, full-width sheet with three charge-mode rows: standard, fast and sleep.
 * The constructor inflates the layout, binds the views and checks the row for the mode already
 * stored in ChargeSettings. Tapping a row runs selectMode. selectMode redraws the icons, hands the
 * mode to ChargeModeManager to change brightness and Bluetooth, tells the listener, then stores
 * the mode in the shared ChargeSettings singleton. Each click handler reports the tap to the
 * analytics helper after doing its own work.
 */
package com.brivano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brivano.utils.BrightnessHelper;
import com.brivano.utils.ChargeModeManager;
import com.brivano.utils.ChargeSettings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youbale.chargelibrary.R;

public class ChargeModeDialog extends Dialog {
    private Context context;
    private ImageView closeButton;
    private ImageView standardModeCheck;
    private ImageView fastModeCheck;
    private ImageView sleepModeCheck;
    private RelativeLayout standardModeLayout;
    private RelativeLayout fastModeLayout;
    private RelativeLayout sleepModeLayout;
    /**
     * Called from selectMode on every row tap with no null check, so the caller must pass a
     * non-null listener.
     */
    private ChargeModeListener listener;
    private BrightnessHelper brightnessHelper = new BrightnessHelper();

    /**
     * Receives one of the ChargeSettings MODE_ constants after the device settings have been
     * applied but before the mode is stored.
     */
    public interface ChargeModeListener {
        void onModeSelected(int mode);
    }

    public ChargeModeDialog(@NonNull Context context, ChargeModeListener listener) {
        super(context, R.style.DialogTransparentTheme);
        this.context = context;
        this.listener = listener;
        // The layout must be set before bindViews, because findViewById only finds views once the
        // content is inflated; the window is adjusted last.
        setContentView(R.layout.dialog_charge_mode);
        bindViews();
        configureWindow();
    }

    @SensorsDataInstrumented
    private void onSleepModeClicked(View view) {
        selectMode(ChargeSettings.MODE_SLEEP);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog to the bottom edge at full screen width, with its height
            // following the content.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close_btn);
        closeButton.setOnClickListener(this::onCloseClicked);
        standardModeCheck = findViewById(R.id.iv_standard_mode_cb);
        fastModeCheck = findViewById(R.id.iv_fast_mode_cb);
        sleepModeCheck = findViewById(R.id.iv_sleep_mode_cb);
        standardModeLayout = findViewById(R.id.rl_standard_mode);
        standardModeLayout.setOnClickListener(this::onStandardModeClicked);
        fastModeLayout = findViewById(R.id.rl_fast_mode);
        fastModeLayout.setOnClickListener(this::onFastModeClicked);
        sleepModeLayout = findViewById(R.id.rl_sleep_mode);
        sleepModeLayout.setOnClickListener(this::onSleepModeClicked);
        ChargeSettings chargeSettings = ChargeSettings.getInstance();
        // ChargeSettings starts with chargeMode 0, which is MODE_NORMAL, so a fresh process shows
        // the standard row checked.
        updateModeIcons(chargeSettings.getChargeMode());
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // Closing only dismisses; the stored mode is left as it was.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Gives exactly one row its own checked icon and resets the other two to the plain oval; a
     * value outside the three modes leaves every icon unchanged.
     */
    private void updateModeIcons(int selectedMode) {
        switch (selectedMode) {
            case ChargeSettings.MODE_NORMAL:
                standardModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_charge_mode_standard_checked));
                fastModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                sleepModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                break;
            case ChargeSettings.MODE_FAST:
                standardModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                fastModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_charge_mode_fast_checked));
                sleepModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                break;
            case ChargeSettings.MODE_SLEEP:
                standardModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                fastModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                sleepModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_charge_mode_sleep_checked));
                break;
        }
    }

    @SensorsDataInstrumented
    private void onStandardModeClicked(View view) {
        selectMode(ChargeSettings.MODE_NORMAL);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFastModeClicked(View view) {
        selectMode(ChargeSettings.MODE_FAST);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Icons update first so the sheet reflects the tap at once, then the device is changed, the
     * listener is told, and only then is the mode stored. Code inside the listener therefore still
     * reads the previous mode from ChargeSettings. If applyChargeMode returns early, the icons,
     * listener call and stored mode still change.
     */
    private void selectMode(int mode) {
        updateModeIcons(mode);
        ChargeModeManager.applyChargeMode(context, mode);
        listener.onModeSelected(mode);
        ChargeSettings.getInstance().setChargeMode(mode);
    }
}
