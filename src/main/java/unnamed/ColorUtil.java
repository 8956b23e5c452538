package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class ColorUtil {
    private ColorUtil() {
    }

    /** Black for a light colour, white for a dark one. */
    public static int getContrastColor(int color) {
        // Relative luminance runs from 0 to 1. Pure yellow is about 0.93 and gets black; pure blue
        // is about 0.07 and gets white.
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
