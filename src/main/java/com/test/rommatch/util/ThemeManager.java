/*
 * A single shared instance that supplies the permission guide's primary colour. The colour is a
 * fixed constant and has no setter.
 */
package com.test.rommatch.util;

/**
 * Colours of the permission guide screens.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    private final int primaryColor = 0xFFFFD54F;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
