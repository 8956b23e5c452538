// Stand-in for the ad SDK's loaded-ad cache com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager. The
// stand-in keeps no loaded ads across workers, so every lookup finds none.
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class LoaderCacheManager {
    private static final LoaderCacheManager INSTANCE = new LoaderCacheManager();
    private static final LoaderCacheManager SHARED = new LoaderCacheManager();

    public static LoaderCacheManager getInstance() {
        return INSTANCE;
    }

    public static LoaderCacheManager getSharedInstance() {
        return SHARED;
    }

    public AdLoader peekLoader(String productId, String adPositionId, String sceneKey, boolean remove) {
        return null;
    }

    public AdLoader pollLoader(String productId, String adPositionId, String sceneKey) {
        return null;
    }

    public AdLoader pollPooledLoader(String sharedPoolKey) {
        return null;
    }
}
