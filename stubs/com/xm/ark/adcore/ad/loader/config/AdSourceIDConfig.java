// Stand-in for the ad SDK's per-source settings com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig.
package com.xm.ark.adcore.ad.loader.config;

public class AdSourceIDConfig {
    public Integer bidType;
}
