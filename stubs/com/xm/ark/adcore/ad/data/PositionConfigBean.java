// Stand-in for the ad SDK's position config bean com.xm.ark.adcore.ad.data.PositionConfigBean: what
// the backend stand-in answers for one ad position (parsed by fastjson). Called members only.
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;

public class PositionConfigBean {
    public String adPosName;
    public int adPositionType;
    public String adPositionTypeName;
    public String vAdPosId;
    public String vadPosName;
    public String stgId;
    public String stgName;
    public String crowdId;
    public boolean autoStrategy;
    public boolean bidStrategy;
    public String autoStrategyId;
    public boolean configFromCache;
    public int ecpmLimit = Integer.MAX_VALUE;
    public ArrayList<PositionConfigItem> adConfig;
    public ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public String getStgId() {
        return stgId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    /** One ad id of one ad source, with its priority tier and price. */
    public static class PositionConfigItem {
        public String adPlatform = "";
        public String adId;
        public int priorityS;
        public Double thirdEcpm;
        public double revealEcpm;
        public String recordShowCountKey;
        public int maxShowCount;
        public int adPositionType;
        public long weight;
        /** The source prices the ad itself (header bidding). */
        public boolean bidding;

        public String getAdPlatform() {
            return adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }
    }
}
