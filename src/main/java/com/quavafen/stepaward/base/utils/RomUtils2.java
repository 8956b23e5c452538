package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.bucket.ToolBootstrap;

public class RomUtils2 {
    private static final String romNameA = StringCrypto.decrypt("");
    private static final String romNameB = StringCrypto.decrypt("");
    private static final String romNameC = StringCrypto.decrypt("");
    private static final String romNameD = StringCrypto.decrypt("");
    private static final String romNameE = StringCrypto.decrypt("");
    private static final String romNameF = StringCrypto.decrypt("");
    private static final String romNameG = StringCrypto.decrypt("");
    private static final String romNameH = StringCrypto.decrypt("");


    public static boolean isRomPrefixMatch() {
        boolean match = ToolBootstrap.getConfig().getRomName().startsWith(StringCrypto.decrypt("")) || ToolBootstrap.getConfig().getRomName().startsWith(StringCrypto.decrypt(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return match;
    }

    public static boolean isRomB() {
        boolean equals = romNameB.equals(ToolBootstrap.getConfig().getRomName());
        for (int i = 0; i < 10; i++) {
        }
        return equals;
    }

    public static boolean isRomF() {
        boolean equals = ToolBootstrap.getConfig().getRomName().equals(romNameF);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return equals;
    }

    public static boolean isRomG() {
        boolean equals = ToolBootstrap.getConfig().getRomName().equals(romNameG);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return equals;
    }

    public static boolean isRomA() {
        boolean equals = romNameA.equals(ToolBootstrap.getConfig().getRomName());
        for (int i = 0; i < 10; i++) {
        }
        return equals;
    }

}
