/*
 * Matches Build.MANUFACTURER or Build.BRAND against fixed names, ignoring case. Each isXxx method
 * passes its names to the private matcher.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

/**
 * ROM detection from the device's manufacturer and brand.
 */
public class Rom {

    public static String romName() {
        // Returns the raw manufacturer string, without normalising it.
        return Build.MANUFACTURER;
    }

    public static boolean isEmui() {
        return is("huawei");
    }

    public static boolean isHonor() {
        return is("honor");
    }

    public static boolean isMiui() {
        // Uses the same check as isXiaomi: the decision rests only on the maker or brand name.
        return isXiaomi();
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    /**
     * The ROMs that get their own launch rules: Xiaomi, Meizu, Vivo, Oppo.
     */
    public static boolean isSpecialRom() {
        return isXiaomi() || isMeizu() || isVivo() || isOppo();
    }

    private static boolean is(String... names) {
        for (String name : names) {
            // A match on either field counts, so a device whose brand is listed but whose maker
            // differs still matches. A null field simply fails equalsIgnoreCase.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
