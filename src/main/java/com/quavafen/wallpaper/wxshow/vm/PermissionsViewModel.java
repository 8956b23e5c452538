package com.quavafen.wallpaper.wxshow.vm;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.PermissionUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionChecker;
import com.quavafen.wallpaper.utils.AccessibilityStateChecker;
import com.quavafen.wallpaper.utils.StoragePermissionChecker;
import com.quavafen.wallpaper.wxshow.service.WxShowAccessibilityService;

//权限
public class PermissionsViewModel extends ViewModel {

    public void checkPermissions(Context context, PermissionUtils.SimpleCallback permissionCallback) {
        //先判断是否有悬浮窗权限
        boolean overlay = OverlayPermissionChecker.hasPermission(context);

        //再判断是否能读取存储
        boolean storage = StoragePermissionChecker.hasPermission(context);

        //最后判断微信显示的无障碍是否生效
        boolean accessibility = AccessibilityStateChecker.isServiceEnabled(
                context, WxShowAccessibilityService.class
        );

        if (overlay && accessibility && storage) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied();
        }
    }
}
