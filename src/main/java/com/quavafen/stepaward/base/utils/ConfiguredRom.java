package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.bucket.ToolBootstrap;

/**
 * ROM checks against the ROM name in the tool config.
 */
public class ConfiguredRom {
    /**
     * These names are decrypted once, when the class loads.
     */
    private static final String romNameA = StringCrypto.decrypt("");
    private static final String romNameB = StringCrypto.decrypt("");
    private static final String romNameC = StringCrypto.decrypt("");
    private static final String romNameD = StringCrypto.decrypt("");
    private static final String romNameE = StringCrypto.decrypt("");
    private static final String romNameF = StringCrypto.decrypt("");
    private static final String romNameG = StringCrypto.decrypt("");
    private static final String romNameH = StringCrypto.decrypt("");


    public static boolean isRomPrefixMatch() {
        return ToolBootstrap.getConfig().getRomName().startsWith(StringCrypto.decrypt("")) || ToolBootstrap.getConfig().getRomName().startsWith(StringCrypto.decrypt(""));
    }

    public static boolean isRomB() {
        // Written as constant.equals(name), so a null ROM name gives false here.
        return romNameB.equals(ToolBootstrap.getConfig().getRomName());
    }

    public static boolean isRomF() {
        // This calls equals on the config's name, which must therefore be non-null.
        return ToolBootstrap.getConfig().getRomName().equals(romNameF);
    }

    public static boolean isRomG() {
        return ToolBootstrap.getConfig().getRomName().equals(romNameG);
    }

    public static boolean isRomA() {
        return romNameA.equals(ToolBootstrap.getConfig().getRomName());
    }

}
