// Stand-in for the ad SDK's ad request com.xm.ark.base.common.ad.SceneAdRequest: a position id
// and the product (the app's package) that asks.
package com.xm.ark.base.common.ad;

import com.xm.ark.adcore.core.AdCoreSdk;

public class SceneAdRequest {
    private final String adPositionId;
    private final String adProductId;
    private String activityEntrance;
    private String activitySource;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
        this.adProductId = AdCoreSdk.getApplication() == null ? null : AdCoreSdk.getApplication().getPackageName();
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
