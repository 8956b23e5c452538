// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.PreloadAutoStrategyGroup: the ecpm waterfall of a
// preload request (it waits for the auto-strategy config).
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class PreloadAutoStrategyGroup extends BaseWaterfallLoader {
    public PreloadAutoStrategyGroup(AdStrategyParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
        preLoad = true;
        loadType = 1;
    }
}
