// Stand-in for the ad SDK's device helper (AppUtils), which no registry serves: only the member the
// main screen calls.
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * Whether the Alipay app is installed.
     */
    public static boolean isInstallAlipay(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
