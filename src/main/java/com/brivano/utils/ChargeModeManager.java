/*
 * Applies a charge mode to the device by changing screen brightness and Bluetooth. On its first
 * call, applyChargeMode snapshots the current brightness, Wi-Fi and Bluetooth state into
 * ChargeSettings. Normal mode later restores brightness and Bluetooth from that snapshot; fast and
 * sleep switch Bluetooth off, and sleep also drops brightness to 0. Three static fields carry
 * state across calls for the life of the process: the permission-request count, whether the
 * snapshot was taken, and whether write-settings was ever seen as granted.
 */
package com.brivano.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.base.utils.ToastHelper;

import java.lang.reflect.Method;

public class ChargeModeManager {

    /**
     * Counts permission requests made for sleep mode; once it reaches 2, a sleep call without
     * permission returns before changing anything.
     */
    private static int retryCount = 0;
    private static boolean deviceStateCaptured = false;
    private static boolean writeSettingsGranted = false;

    /**
     * Reads the rated capacity from the platform's internal PowerProfile class by reflection. Any
     * failure is printed and yields 0, and the double is truncated, so 3000.7 becomes 3000.
     */
    public static int getBatteryCapacity(Context context) {
        double capacity = 0.0;
        try {
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(context);
            Method getBatteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity");
            capacity = (Double) getBatteryCapacity.invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) capacity;
    }

    public static boolean isBluetoothEnabled() {
        // Uses the application context, so no Activity is needed.
        BluetoothManager btManager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        return btManager.getAdapter().isEnabled();
    }

    private static void disableBluetooth() {
        setBluetoothEnabled(false);
    }

    /**
     * 设置蓝牙可用状态
     */
    public static void setBluetoothEnabled(boolean enable) {
        BluetoothManager btManager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = btManager.getAdapter();
        if (enable) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }

    public static void applyChargeMode(Context context, int mode) {
        // The synced flag is set before the permission check, so it is true even when the call
        // returns early.
        ChargeSettings.getInstance().setSettingsSynced(true);
        BrightnessHelper brightnessHelper = new BrightnessHelper();
        if (brightnessHelper.canWriteSettings(context)) {
            // Once the permission is seen as granted, the flag stays true for the process; nothing
            // here resets it.
            writeSettingsGranted = true;
        } else if (mode == ChargeSettings.MODE_SLEEP) {
            if (retryCount >= 2) return;
            retryCount++;
            // The context is cast to Activity to show the permission dialog, so a sleep request
            // without permission needs an Activity context.
            brightnessHelper.requestWriteSettingsPermission((Activity) context);
        }
        // Taken once, before any mode changes anything, so the stored values are the user's own
        // settings rather than ones this method set.
        if (!deviceStateCaptured) {
            ChargeSettings settings = ChargeSettings.getInstance();
            settings.updateDeviceState(
                    brightnessHelper.getBrightness(context),
                    NetworkUtils.getWifiEnabled(),
                    isBluetoothEnabled()
            );
            deviceStateCaptured = true;
        }
        // Without permission, normal and sleep show a toast instead of changing brightness but
        // still set Bluetooth. Any value not listed changes nothing.
        switch (mode) {
            case ChargeSettings.MODE_NORMAL:
                if (writeSettingsGranted) {
                    brightnessHelper.setBrightness(context, ChargeSettings.getInstance().getBrightness());
                } else {
                    ToastHelper.show(context, "请确认是否授予系统设置权限以修改亮度！");
                }
                setBluetoothEnabled(ChargeSettings.getInstance().isBluetoothEnabled());
                break;
            case ChargeSettings.MODE_FAST:
                disableBluetooth();
                break;
            case ChargeSettings.MODE_SLEEP:
                if (writeSettingsGranted) {
                    brightnessHelper.setBrightness(context, 0);
                } else {
                    ToastHelper.show(context, "请确认是否授予系统设置权限以修改亮度！");
                }
                disableBluetooth();
                break;
            // Case 3 restores brightness and Bluetooth as normal does but shows no toast, then
            // records MODE_NORMAL as the current mode.
            case 3:
                if (writeSettingsGranted) {
                    brightnessHelper.setBrightness(context, ChargeSettings.getInstance().getBrightness());
                }
                setBluetoothEnabled(ChargeSettings.getInstance().isBluetoothEnabled());
                ChargeSettings.getInstance().setChargeMode(ChargeSettings.MODE_NORMAL);
                break;
        }
    }
}
