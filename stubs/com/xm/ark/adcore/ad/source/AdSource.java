// Stand-in for the ad SDK's ad network entry com.xm.ark.adcore.ad.source.AdSource: one ad source by type.
package com.xm.ark.adcore.ad.source;

public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
