/*
 * Holds in-memory charge state in a lazily created singleton: the selected charge mode, battery
 * readings, and a snapshot of brightness, Wi-Fi and Bluetooth taken before a mode first changes
 * them. Nothing here is persisted, so every value returns to its default when the process
 * restarts.
 */
package com.brivano.utils;

public class ChargeSettings {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_FAST = 1;
    public static final int MODE_SLEEP = 2;

    private static ChargeSettings instance;
    private float batteryTemperature;
    private int brightness;
    private boolean wifiEnabled;
    private boolean bluetoothEnabled;
    private boolean restoreBluetooth;
    private int chargeMode;
    private int batteryLevel;
    private float batteryVoltage;

    private boolean settingsSynced;

    /**
     * Voltage and temperature start at 4.5 and 30.0; chargeMode starts at 0, which is MODE_NORMAL,
     * and brightness stays 0 until a snapshot is stored.
     */
    private ChargeSettings() {
        this.batteryVoltage = 4.5f;
        this.batteryTemperature = 30.0f;
    }

    public static ChargeSettings getInstance() {
        if (instance == null) {
            instance = new ChargeSettings();
        }
        return instance;
    }

    public void setBatteryVoltage(float voltage) {
        this.batteryVoltage = voltage;
    }

    public boolean isSettingsSynced() {
        return settingsSynced;
    }

    public void setRestoreBluetooth(boolean restore) {
        this.restoreBluetooth = restore;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int mode) {
        this.chargeMode = mode;
    }

    public float getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setSettingsSynced(boolean synced) {
        this.settingsSynced = synced;
    }

    public void setBatteryTemperature(float temperature) {
        this.batteryTemperature = temperature;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /**
     * Called once by ChargeModeManager with values read from the system; the brightness and
     * Bluetooth fields later serve as the values normal mode restores.
     */
    public void updateDeviceState(int currentBrightness, boolean isWifiOn, boolean isBluetoothOn) {
        this.brightness = currentBrightness;
        this.wifiEnabled = isWifiOn;
        this.bluetoothEnabled = isBluetoothOn;
    }

    public void setBatteryLevel(int level) {
        this.batteryLevel = level;
    }
}
