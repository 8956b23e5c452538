// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.BiddingLoader: a bidding tier of a position. When
// its loaders are done, each source's best price goes into the bid result (applyEcpmResults).
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public class BiddingLoader extends BaseAdPositionLoader {
    public BiddingLoader(AdStrategyParams params, PositionConfigBean positionConfig) {
        super(params);
        this.positionConfig = positionConfig;
        biddingMode = true;
        bidding = true;
    }

    @Override
    protected void onLoadFinish() {
        if (!finished) {
            Map<String, Double> prices = new HashMap<>();
            for (AdLoader loader : chain()) {
                double price = loader.loadSucceed ? loader.getEcpmByProperty() : -1;
                String source = loader.getSource().getSourceType();
                if (!prices.containsKey(source) || prices.get(source) < price) {
                    prices.put(source, price);
                }
            }
            applyEcpmResults(prices, this);
        }
        super.onLoadFinish();
    }
}
