// Stand-in for the ad SDK's log switch (com.xm.ark.base.utils.log): on in debug mode.
package com.xm.ark.base.utils.log;

import com.xm.ark.adcore.core.AdCoreSdk;

public class LogUtils {

    public static boolean isLogEnable() {
        return AdCoreSdk.isDebugMode();
    }
}
