// Stand-in for the ad SDK's bidding rules com.xm.ark.adcore.ad.loader.manager.BiddingManager: a bid
// with a price wins its source a result; a waterfall channel accepts the ecpm bands of its config.
package com.xm.ark.adcore.ad.loader.manager;

import android.content.Context;

import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.ArrayList;
import java.util.List;

public class BiddingManager {

    /** The bid result of one source, or null when it gave no price. */
    public static BidResult matchBidResult(String strategyKey, double ecpm, String sourceKey) {
        return ecpm > 0 ? BidResult.create(strategyKey, ecpm, 0, sourceKey) : null;
    }

    public static boolean isFallbackEnabled(Context context) {
        return AdConfigManager.getInstance().isForceEnabled();
    }

    /** The band of the channel that holds ecpm, or null. */
    public static AutoStrategyConfig.EcpmGap findEcpmGap(double ecpm, ChannelConfig channel) {
        for (AutoStrategyConfig.EcpmGap gap : channel.ecpmGaps) {
            if (ecpm >= gap.ecpmGapLow && ecpm < gap.ecpmGapHigh) {
                return gap;
            }
        }
        return null;
    }

    /** One channel's floor price (winPrice), price ratio and ecpm bands. */
    public static class ChannelConfig {
        public double winPrice;
        public double priceRatio;
        public String key;
        public List<AutoStrategyConfig.EcpmGap> ecpmGaps = new ArrayList<>();

        public static ChannelConfig create(Context context, double winPrice, double priceRatio, String key) {
            ChannelConfig config = new ChannelConfig();
            config.winPrice = winPrice;
            config.priceRatio = priceRatio;
            config.key = key;
            return config;
        }
    }

    /** The outcome of a bid: the winning and the losing price. */
    public static class BidResult extends ChannelConfig {
        public double lossPrice;
        /** Set for a source that gave no price: the top-priced source whose price it bid. */
        public String topSource;
        public String strategyKey;

        public String describe() {
            return strategyKey + ":" + key + " win=" + winPrice + " loss=" + lossPrice;
        }

        public static BidResult create(String strategyKey, double maxPrice, double lossPrice, String defaultKey) {
            BidResult result = new BidResult();
            result.strategyKey = strategyKey;
            result.winPrice = maxPrice;
            result.lossPrice = lossPrice;
            result.key = defaultKey;
            return result;
        }
    }
}
