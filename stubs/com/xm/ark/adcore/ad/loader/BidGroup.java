// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.BidGroup: the bidding tier a bid request attaches
// to its LoaderState; its loaders come with the position config the bids bring back.
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class BidGroup extends BiddingLoader {
    public BidGroup(AdStrategyParams params, PositionConfigBean positionConfig) {
        super(params, positionConfig);
    }
}
