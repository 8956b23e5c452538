// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.PreloadBidGroup: the bidding tier a bid request attaches
// to its LoaderState; its loaders come with the position config the bids bring back.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class PreloadBidGroup extends BiddingLoader {
    public PreloadBidGroup(AdStrategyParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
