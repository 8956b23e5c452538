// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdTimeTracker: the request's scene and how long
// its config took, handed to each loader it makes.
package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;

import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdTimeTracker {
    private final long requestTime;
    SceneAdRequest sceneRequest;
    long requestTimeCost;

    public AdTimeTracker(long requestTime) {
        this.requestTime = requestTime;
    }

    public SceneAdRequest getSceneRequest() {
        return sceneRequest;
    }

    public long getRequestTimeCost() {
        return requestTimeCost;
    }

    public void recordRequestTime(long requestTimeCost) {
        this.requestTimeCost = requestTimeCost;
    }

    /** Gives the loader the time from the request to its making. */
    public void recordLoader(AdLoader loader) {
        loader.setRequestConfigTimeCost(SystemClock.uptimeMillis() - requestTime);
    }
}
