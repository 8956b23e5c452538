// Stand-in for the ad SDK's auto-strategy config com.xm.ark.adcore.ad.data.AutoStrategyConfig: per ad
// source, the floor price and the ecpm bands a waterfall accepts. Comes with the product ids.
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConfig {
    public List<Channel> channels = new ArrayList<>();

    public static class Channel {
        public String adPlatform;
        public double winPrice;
        public double priceRatio = 1;
        public List<EcpmGap> ecpmGaps = new ArrayList<>();
    }

    /** An ecpm band [low, high). */
    public static class EcpmGap {
        public double ecpmGapLow;
        public double ecpmGapHigh;

        public double getEcpmGapLow() {
            return ecpmGapLow;
        }

        public double getEcpmGapHigh() {
            return ecpmGapHigh;
        }
    }
}
