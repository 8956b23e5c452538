/*
 * Converts dp to pixels with the system display density and rounds the result. For example, 3 dp
 * at density 2.75 gives 8.25, which becomes 8.
 */
package com.test.rommatch.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
