// Stand-in for the ad SDK's loaded-ad description com.xm.ark.adcore.ad.data.AdInfo.
package com.xm.ark.adcore.ad.data;

public class AdInfo {
    private final int sourceType;
    private final String title;

    public AdInfo(int sourceType, String title) {
        this.sourceType = sourceType;
        this.title = title;
    }

    /** One of AdSourceType's values. */
    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }
}
