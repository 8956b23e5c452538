/*
 * Wraps the system brightness settings: it reads and writes the brightness value and mode through
 * Settings.System, checks the write-settings permission and asks the user to grant it.
 * ChargeModeManager checks canWriteSettings before calling setBrightness. In the sleep-mode case
 * it requests the permission through requestWriteSettingsPermission.
 */
package com.brivano.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BrightnessHelper {

    /**
     * 设置亮度模式
     * @param context 入口
     * @param autoMode 是否自动模式
     */
    public boolean setAutoBrightness(Context context, boolean autoMode) {
        // Returns whether putInt stored the value; on API 23 and above, writing needs the
        // write-settings permission.
        return Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                autoMode ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 获取亮度
     */
    public int getBrightness(Context context) {
        // Falls back to 125 when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public boolean canWriteSettings(Context context) {
        // Below API 23 the permission comes with the install, so there is nothing to check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        } else {
            return true;
        }
    }

    /**
     * 设置亮度
     */
    public void setBrightness(Context context, int brightness) {
        // Switches to manual mode first, because in automatic mode the system keeps adjusting
        // brightness itself and the written value would not hold.
        setAutoBrightness(context, false);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Notifies observers of the brightness URI so they pick up the new value.
        contentResolver.notifyChange(uri, null);
    }

    /**
     * 请求写权限
     *
     * @param activity activity
     */
    public void requestWriteSettingsPermission(final Activity activity) {
        // Does nothing below API 23 or when the permission is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final boolean hasPermission = Settings.System.canWrite(activity);
            if (!hasPermission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("请开启修改屏幕亮度权限");
                builder.setMessage("请点击允许开启");
                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "您已拒绝修系统Setting的屏幕亮度权限", Toast.LENGTH_SHORT).show();
                        SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    }
                });
                builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system screen where the user grants write-settings to this
                        // package; request code 1000 comes back through the activity's
                        // onActivityResult.
                        Intent intent=new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 1000);
                        SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    }
                });
                // Not cancelable, so the user must pick one of the two buttons; refusing only
                // shows a toast.
                builder.setCancelable(false);
                builder.show();
            }
        }
    }
}
