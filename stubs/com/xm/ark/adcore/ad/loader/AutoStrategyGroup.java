// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AutoStrategyGroup: the ecpm waterfall of a request.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class AutoStrategyGroup extends BaseWaterfallLoader {
    public AutoStrategyGroup(AdStrategyParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
