// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.WaterfallLoader: a plain tier of a position.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class WaterfallLoader extends BaseAdPositionLoader {
    public WaterfallLoader(AdStrategyParams params, PositionConfigBean positionConfig) {
        super(params);
        this.positionConfig = positionConfig;
    }
}
