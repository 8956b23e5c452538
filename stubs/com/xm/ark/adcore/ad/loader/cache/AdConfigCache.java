// Stand-in for the ad SDK's config store com.xm.ark.adcore.ad.loader.cache.AdConfigCache, over
// SharedPreferences (JSON by fastjson). Called members only.
package com.xm.ark.adcore.ad.loader.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.ProdIdBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreSdk;

import java.util.Map;

public class AdConfigCache {
    private static final String GLOBAL = "global_config";
    private static final String GLOBAL_TIME = "global_config_time";
    private static final String APP_SOURCES = "app_source_config";
    private static final String PROD_POS = "prod_pos_map";
    private static final String PROD_IDS = "prod_ids";

    /** The global config in use (set when one is applied), else the stored one. */
    private static GlobalConfigBean current;

    public static void setCurrent(GlobalConfigBean bean) {
        current = bean;
    }

    /** Cache settings of one position; the stand-in has none. */
    public static class CacheConfig {
    }

    private static SharedPreferences prefs() {
        return AdCoreSdk.getApplication().getSharedPreferences("xm_ad_config", Context.MODE_PRIVATE);
    }

    public static CacheConfig getCacheConfig(String adPositionId) {
        return null;
    }

    public static AutoStrategyConfig getAutoStrategyConfig() {
        String json = prefs().getString(PROD_IDS, null);
        return json == null ? null : JSON.parseObject(json, ProdIdBean.class).autoStrategyConfig;
    }

    public static GlobalConfigBean getGlobalConfig() {
        if (current != null) {
            return current;
        }
        GlobalConfigCache cache = getGlobalCache();
        return cache == null ? null : cache.bean;
    }

    public static Map<String, String> getProdPosMap() {
        String json = prefs().getString(PROD_POS, null);
        return json == null ? null : JSON.parseObject(json, new TypeReference<Map<String, String>>() { });
    }

    public static GlobalConfigCache getGlobalCache() {
        String json = prefs().getString(GLOBAL, null);
        if (json == null) {
            return null;
        }
        GlobalConfigCache cache = new GlobalConfigCache();
        cache.bean = JSON.parseObject(json, GlobalConfigBean.class);
        cache.cacheTimestamp = prefs().getLong(GLOBAL_TIME, 0);
        return cache;
    }

    public static void saveAppSourceConfig(String appSourceConfig) {
        prefs().edit().putString(APP_SOURCES, appSourceConfig).apply();
    }

    /** The saved app source config (see saveAppSourceConfig), or null. */
    public static String getAppSourceConfig() {
        return AdCoreSdk.getApplication() == null ? null : prefs().getString(APP_SOURCES, null);
    }

    public static boolean isCacheEnabled() {
        GlobalConfigBean config = getGlobalConfig();
        return config != null && config.cacheEnabled;
    }

    public static void saveProdPosMap(Map<String, String> map) {
        prefs().edit().putString(PROD_POS, JSON.toJSONString(map)).apply();
    }

    public static void saveGlobalConfig(GlobalConfigBean bean) {
        prefs().edit().putString(GLOBAL, JSON.toJSONString(bean)).putLong(GLOBAL_TIME, System.currentTimeMillis()).apply();
    }

    public static void saveProdIds(ProdIdBean bean) {
        prefs().edit().putString(PROD_IDS, JSON.toJSONString(bean)).apply();
    }
}
