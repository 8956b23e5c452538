// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdLoaderConfigHelper: makes an applied global
// config the one the loaders read.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class AdLoaderConfigHelper {
    public static void saveConfig(GlobalConfigBean bean) {
        AdConfigCache.setCurrent(bean);
    }
}
