// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.LoaderPool: loaders pooled across workers. The
// stand-in pools none.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.AdWorker;

public class LoaderPool {
    public static AdLoader[] pollLoaders(String sourceName, AdWorker worker, AdLoader exclude, boolean immediately, boolean cache) {
        return new AdLoader[0];
    }

    public static AdLoader pollLoader(String sourceName, AdWorker worker, AdLoader ignore, boolean immediately) {
        return null;
    }
}
