/*
 * Shows a centred information dialog whose image, title, message and button text are chosen by an
 * integer mode given at construction. Unlike the mode sheet, setup waits for onCreate. There the
 * layout is inflated, the views bound, the content filled for the saved mode, the window sized and
 * the two buttons wired. Both the confirm and the close button only dismiss the dialog and report
 * the tap to analytics.
 */
package com.brivano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivano.utils.ChargeSettings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youbale.chargelibrary.R;

import java.util.Locale;

public class ChargeTipDialog extends Dialog {

    /**
     * 电池温度
     */
    private static final int MODE_TEMPERATURE = 3;

    /**
     * 正常模式
     */
    private static final int MODE_NORMAL = 0;

    /**
     * 快充模式
     */
    private static final int MODE_FAST = 1;

    /**
     * 未插电源充电
     */
    private static final int MODE_NO_CHARGE = 4;

    /**
     * 睡眠模式
     */
    private static final int MODE_SLEEP = 2;

    private ImageView topImage;
    private TextView titleText;
    private TextView contentText;
    private ImageView closeButton;
    private TextView confirmButton;
    /**
     * Kept from the constructor until onCreate, where bindContent compares it against this class's
     * private MODE_ constants.
     */
    private int mode;

    public ChargeTipDialog(@NonNull Context context, int mode) {
        super(context, R.style.DialogTransparentTheme);
        this.mode = mode;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Centres the dialog and sizes it to its content in both directions.
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void bindViews() {
        topImage = findViewById(R.id.iv_top_img);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        closeButton = findViewById(R.id.iv_close_btn);
        confirmButton = findViewById(R.id.tv_confirm_btn);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        // Confirm behaves the same as close; the dialog takes no action beyond dismissing itself.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fills the bound views for one mode; any value other than 0 through 4 leaves the layout's own
     * defaults in place. The three charge modes use the confirm button text, while the temperature
     * and no-charge tips use the acknowledge text.
     */
    private void bindContent(int mode) {
        if (mode == MODE_FAST) {
            topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_mode_fast));
            titleText.setText("快充模式");
            contentText.setText("关闭WIFI、蓝牙及自动加快充电速度");
            confirmButton.setText("确定");
        } else if (mode == MODE_NORMAL) {
            topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_mode_normal));
            titleText.setText("正常模式");
            contentText.setText("智能充电模式，按需正常充电");
            confirmButton.setText("确定");
        } else if (mode == MODE_SLEEP) {
            topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_mode_fast));
            titleText.setText("睡眠模式");
            contentText.setText("减低屏幕亮度、关闭WIFI及\n蓝牙减少电池使用");
            confirmButton.setText("确定");
        } else if (mode == MODE_TEMPERATURE) {
            topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_temperture));
            titleText.setText("温馨提示");
            // The temperature is read from ChargeSettings when the dialog is created and formatted
            // to one decimal, so the default 30.0f ends the message in 30.0℃. Locale.CHINA keeps a
            // dot as the decimal separator.
            contentText.setText(String.format(Locale.CHINA, "当前电池温度为%.1f℃", ChargeSettings.getInstance().getBatteryTemperature()));
            confirmButton.setText("知道了");
        } else if (mode == MODE_NO_CHARGE) {
            topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_un_charge_tip));
            titleText.setText("温馨提示");
            contentText.setText("请插上电源充电");
            confirmButton.setText("知道了");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must follow setContentView and come before bindContent and bindListeners,
        // which use the bound fields.
        setContentView(R.layout.dialog_charge_tips);
        bindViews();
        bindContent(mode);
        configureWindow();
        bindListeners();
    }
}
