// Stand-in for the ad SDK's stored global config com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache.
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigCache {
    public long cacheTimestamp;
    public GlobalConfigBean bean;
}
