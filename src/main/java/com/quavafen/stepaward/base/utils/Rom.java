package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/**
 * The phone's ROM, from utilcode's RomUtils.
 */
public class Rom {

    public static String romName() {
        return RomUtils.getRomInfo().getName();
    }

    public static boolean isEmui() {
        return RomUtils.isHuawei();
    }

    public static boolean isMiui() {
        return RomUtils.isXiaomi();
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return RomUtils.isXiaomi();
    }

    public static boolean isMeizu() {
        return RomUtils.isMeizu();
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }

    /**
     * The ROMs the launch checks treat apart (Xiaomi, Meizu, Vivo, Oppo).
     */
    public static boolean isSpecialRom() {
        return isXiaomi() || isMeizu() || isVivo() || isOppo();
    }
}
