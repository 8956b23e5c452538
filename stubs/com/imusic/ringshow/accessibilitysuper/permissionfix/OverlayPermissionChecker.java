// Stand-in for the accessibility-permission library's OverlayPermissionChecker (not served): asks the
// platform whether the app may draw overlays.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class OverlayPermissionChecker {

    private OverlayPermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
