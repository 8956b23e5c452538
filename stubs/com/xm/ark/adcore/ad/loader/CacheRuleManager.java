// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.CacheRuleManager: a position may use the shared
// pool only when it has cache settings.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

public class CacheRuleManager {
    private static final CacheRuleManager INSTANCE = new CacheRuleManager();

    public static CacheRuleManager getInstance() {
        return INSTANCE;
    }

    public boolean isCacheAllowed(String adPositionId, AdConfigCache.CacheConfig config) {
        return config != null;
    }
}
