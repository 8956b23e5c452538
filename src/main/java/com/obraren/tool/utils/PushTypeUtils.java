/*
 * Maps the device manufacturer to a push type number.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.util.Locale;

public class PushTypeUtils {

    /**
     * Push channel by the device maker: 2 Huawei SDK, 4 Oppo, 5 Meizu, 6 Vivo, otherwise 1 Getui.
     */
    public static int getPushType() {
        // String.valueOf turns a null manufacturer into "null", which falls to the default.
        // Lower-casing with the ROOT locale makes the match ignore case whatever the device
        // language.
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        switch (maker) {
            case "huawei":
            case "honor":
                return 2;
            case "oppo":
            case "realme":
            case "oneplus":
                return 4;
            case "meizu":
                return 5;
            case "vivo":
                return 6;
            default:
                return 1;
        }
    }
}
