/*
 * Drives the charge-mode and charge-tip dialogs in a Robolectric activity and checks their effect
 * on device state. The mode test walks through normal, fast, sleep and back to normal while it
 * switches the write-settings app-op. After each step it reads the checkbox icons, Bluetooth,
 * screen brightness, prompt dialogs, toasts, the picked-mode callback and the mode stored in
 * ChargeSettings. The tip test shows one dialog per tip type and compares its icon and texts with
 * a table.
 */
package com.brivano.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivano.utils.ChargeSettings;
import com.youbale.chargelibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test hosts the dialogs and supplies the content resolver and
        // system services that the assertions read.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Returns the resource id the checkbox's drawable was created from; a checked box shows a mode
     * icon and an unchecked one the oval background.
     */
    private static int icon(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertIcons(Dialog dialog, int standard, int fast, int sleep) {
        assertEquals(standard, icon(dialog, R.id.iv_standard_mode_cb));
        assertEquals(fast, icon(dialog, R.id.iv_fast_mode_cb));
        assertEquals(sleep, icon(dialog, R.id.iv_sleep_mode_cb));
    }

    /**
     * Idling the main looper runs the work the click posted, so shown dialogs and toasts are
     * counted before the next assertion.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * -1 means the brightness was never written.
     */
    private int brightness() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * Sets this app's WRITE_SETTINGS app-op, which decides whether a sleep pick may lower the
     * brightness or must prompt instead.
     */
    private void setWriteSettings(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    @Test
    public void modeDialogAppliesEachModePromptsForSleepAtMostTwiceAndStoresMode() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 90);
        BluetoothAdapter bluetooth = activity.getSystemService(BluetoothManager.class).getAdapter();
        bluetooth.enable();
        // Errored means the sleep picks below run without permission to write settings.
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        ChargeSettings.getInstance().setChargeMode(ChargeSettings.MODE_NORMAL);
        List<Integer> picked = new ArrayList<>();
        ChargeModeDialog dialog = new ChargeModeDialog(activity, picked::add);
        dialog.show();
        int oval = R.drawable.bg_b2fff_oval;
        // Standard starts out checked because ChargeSettings was set to normal above; the oval
        // marks an unchecked mode.
        assertIcons(dialog, R.drawable.icon_charge_mode_standard_checked, oval, oval);

        click(dialog, R.id.rl_fast_mode);
        assertIcons(dialog, oval, R.drawable.icon_charge_mode_fast_checked, oval);
        assertFalse(bluetooth.isEnabled());
        assertEquals(ChargeSettings.MODE_FAST, ChargeSettings.getInstance().getChargeMode());

        // Without write permission: sleep prompts and toasts but still turns Bluetooth off, twice;
        // the third pick changes nothing.
        click(dialog, R.id.rl_sleep_mode);
        click(dialog, R.id.rl_sleep_mode);
        assertIcons(dialog, oval, oval, R.drawable.icon_charge_mode_sleep_checked);
        // The three shown dialogs are the mode dialog itself plus one permission prompt for each
        // sleep pick, and each prompt also brought one toast.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(bluetooth.isEnabled());
        // Bluetooth is turned back on so the next pick shows whether a third sleep pick still
        // touches it.
        bluetooth.enable();
        click(dialog, R.id.rl_sleep_mode);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(2, ShadowToast.shownToastCount());
        // The third pick without permission leaves Bluetooth and brightness alone, yet the stored
        // mode is still sleep.
        assertTrue(bluetooth.isEnabled());
        assertEquals(90, brightness());
        assertEquals(ChargeSettings.MODE_SLEEP, ChargeSettings.getInstance().getChargeMode());

        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        // Once the app-op allows writes, a sleep pick applies fully even though sleep is already
        // the stored mode.
        click(dialog, R.id.rl_sleep_mode);
        assertEquals(0, brightness());
        assertFalse(bluetooth.isEnabled());

        // Normal mode restores the brightness and Bluetooth captured before the first change.
        click(dialog, R.id.rl_standard_mode);
        assertIcons(dialog, R.drawable.icon_charge_mode_standard_checked, oval, oval);
        assertEquals(90, brightness());
        assertTrue(bluetooth.isEnabled());
        // One entry per pick: 1 for fast, 2 for each of the four sleep picks, including the one
        // that changed nothing, and 0 for standard.
        assertEquals(Arrays.asList(1, 2, 2, 2, 2, 0), picked);
        assertEquals(ChargeSettings.MODE_NORMAL, ChargeSettings.getInstance().getChargeMode());

        click(dialog, R.id.iv_close_btn);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipDialogShowsTheCardOfEachMode() {
        // Set before the dialogs are built so the temperature card, type 3, can show 36.5℃.
        ChargeSettings.getInstance().setBatteryTemperature(36.5f);
        // Each row holds the tip type passed to the dialog, then the expected top icon, title,
        // content and button text.
        Object[][] cards = {
                {0, R.drawable.icon_charge_mode_normal, "正常模式", "智能充电模式，按需正常充电", "确定"},
                {1, R.drawable.icon_charge_mode_fast, "快充模式", "关闭WIFI、蓝牙及自动加快充电速度", "确定"},
                {2, R.drawable.icon_charge_mode_fast, "睡眠模式", "减低屏幕亮度、关闭WIFI及\n蓝牙减少电池使用", "确定"},
                {3, R.drawable.icon_charge_temperture, "温馨提示", "当前电池温度为36.5℃", "知道了"},
                {4, R.drawable.icon_un_charge_tip, "温馨提示", "请插上电源充电", "知道了"},
        };
        for (Object[] card : cards) {
            ChargeTipDialog dialog = new ChargeTipDialog(activity, (Integer) card[0]);
            dialog.show();
            assertEquals(card[1], shadowOf(((ImageView) dialog.findViewById(R.id.iv_top_img)).getDrawable()).getCreatedFromResId());
            assertEquals(card[2], ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(card[3], ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(card[4], ((TextView) dialog.findViewById(R.id.tv_confirm_btn)).getText().toString());
            // Each confirm click must dismiss its dialog before the next type is built.
            click(dialog, R.id.tv_confirm_btn);
            assertFalse(dialog.isShowing());
        }
    }
}
