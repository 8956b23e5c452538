// Stand-in for the ad SDK's facade (AdCoreSdk), which no registry serves: only the member the main
// screen calls. The ad SDK stand-in (issue 6) owns this class.
package com.xm.ark.adcore.core;

import android.content.Context;

public class AdCoreSdk {

    /**
     * Opens the SDK's launch ad of the given style (the ad tab's ad).
     */
    public static void startLaunch(Context context, int style) {
    }
}
