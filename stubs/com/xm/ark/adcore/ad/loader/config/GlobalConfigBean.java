// Stand-in for the ad SDK's global ad config com.xm.ark.adcore.ad.loader.config.GlobalConfigBean: what
// the backend stand-in answers for the global config (parsed by fastjson). Called members only.
package com.xm.ark.adcore.ad.loader.config;

import java.util.List;

public class GlobalConfigBean {
    public List<String> sourceRequestUploadMissPosition;
    public Integer sourceRequestRate;
    public AdFrequencyConfig adFrequencyConfig;
    public String winPrice;
    public String lossPrice;
    /** The ad sources this app may use: a JSON object, source type to its AdSourceIDConfig. */
    public String appSourceConfig;
    public String projectId;
    public List<ConfigItem> configs;
    public int bidCacheLimit;
    public String ip;
    public String ksMediaId;
    public int waterfallDropNum = 3;
    public boolean sortEnabled;
    public boolean cacheEnabled;

    public static class AdFrequencyConfig {
        public List<String> frequencyPositions;
        public boolean frequencyFlag;
        public Double frequencyValue;
        public boolean frequencyFlagOn;
        public String frequencyKey;
        public int frequencyLimit;
        public String frequencyUnit;
        public String frequencyScope;
        public boolean frequencyConfigFlag;
        public boolean forceFlag;
    }

    /** Load settings of one ad position type (id). */
    public static class ConfigItem {
        public int id;
        public int cacheExpireTime;
        public int stratifyBestWaiting = 1000;
        /** Load timeout of a group, and of one channel in a waterfall (ms). */
        public long timeout = 5000;

        public static ConfigItem empty() {
            return new ConfigItem();
        }
    }
}
