package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.ad.controller.AdDispatcher;
import com.xm.ark.adcore.ad.controller.GlobalConfigRequester;
import com.xm.ark.adcore.ad.controller.ProdIdRequester;
import com.xm.ark.adcore.ad.data.ProdIdBean;
import com.xm.ark.adcore.ad.loader.AdLoaderConfigHelper;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.utils.common.KvStore;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCrypto;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdSourceManager;
import unnamed.AdFrequencyReporter;
import unnamed.GlobalConfigUpdateEvent;
import unnamed.AdStatisticsReporter;

public class AdConfigManager {
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private final Map<String, String> productPosMap = new HashMap<>();
    private final Map<String, String> defaultProductPosMap = new HashMap<>();
    private final Map<Integer, GlobalConfigBean.ConfigItem> configMap = new HashMap<>();
    private long lastGlobalRequestTime = -1;
    private long lastProdRequestTime = -1;
    private boolean frequencyFlag;
    private List<String> frequencyPositions;
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    private Integer bidType;
    public int sourceRequestRate = 100;
    public List<String> uploadMissPositions;
    public int bidCacheLimit = 3;
    private static final Set<String> requestedKeys = new HashSet<>();

    private boolean forceFlag;

    private final AtomicBoolean configLoaded = new AtomicBoolean(false);

    private final AtomicBoolean requestingGlobal = new AtomicBoolean(false);

    private final AtomicBoolean requestingProd = new AtomicBoolean(false);

    private static class Holder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }


    /**
     * 初始化productID
     */
    private void initProdPosMap() {
        Map<String, String> cachedPosMap = AdConfigCache.getProdPosMap();
        if (cachedPosMap == null || cachedPosMap.isEmpty()) {
            CommonCachedExecutors.runInThread(this::loadDefaultProdPosMap);
        } else {
            defaultProductPosMap.putAll(cachedPosMap);
        }
    }

    /**
     * 读取bidType字段
     */
    private void loadBidType() {
        AdSourceIDConfig sourceConfig = AdSourceManager.getInstance().getSourceConfig(
                StringCrypto.decrypt("")
        );
        if (sourceConfig != null) {
            bidType = sourceConfig.bidType;
        }
    }

    public static AdConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    private void checkProdPosExpired() {

        if (lastProdRequestTime == 0 || // 上次因为网络原因等导致的请求为失败
                (lastProdRequestTime > 0 &&
                        (SystemClock.elapsedRealtime() - lastProdRequestTime) > 12 * 3600 * 1000)) {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            requestProdPos();
        }
    }

    public void loadGlobalConfig() {
        requestingGlobal.set(true);

        GlobalConfigCache configCache = AdConfigCache.getGlobalCache();
        if (configCache != null &&
                (System.currentTimeMillis() - configCache.cacheTimestamp) < 30 * 60 * 1000 &&
                configCache.bean != null) { // 30分钟有效期
            requestingGlobal.set(false);
            applyGlobalConfig(configCache.bean);
            lastGlobalRequestTime = SystemClock.elapsedRealtime();
            StringCrypto.decrypt("");
        } else {
            requestingGlobal.set(false);
            requestGlobalConfig();
        }
    }


    public boolean isRequestingGlobal() {
        return requestingGlobal.get();
    }

    /**
     * 应用全局配置，配置为空时使用默认值
     */
    private void applyGlobalConfig(GlobalConfigBean configBean) {
        // 配置不为空
        if (configBean != null) {
            // 更新高价返盟监控位置列表
            uploadMissPositions = configBean.sourceRequestUploadMissPosition;

            // 更新AdSource请求速率
            sourceRequestRate = configBean.sourceRequestRate != null ? configBean.sourceRequestRate : 100;

            //更新频控抽象的 自定义字段
            GlobalConfigBean.AdFrequencyConfig frequencyConfig = configBean.adFrequencyConfig;
            if (null != frequencyConfig) {
                //更新频控位置列表
                frequencyPositions = frequencyConfig.frequencyPositions;
                //更新频控抽样标记
                frequencyFlag = frequencyConfig.frequencyFlag;
            }

            //价格参数
            try {
                winPrice = new BigDecimal(configBean.winPrice);
            } catch (Exception e) {
            }
            try {
                lossPrice = new BigDecimal(configBean.lossPrice);
            } catch (Exception e) {
            }

            // 更新投放平台集合
            String appSourceConfig = configBean.appSourceConfig;
            // 广告项目ID
            projectId = configBean.projectId;
            if (!TextUtils.isEmpty(appSourceConfig)) {
                // 直接刷新广告源
                AdConfigCache.saveAppSourceConfig(appSourceConfig);
                AdSourceManager.refreshSources();
                try {
                    AdSourceRegistry.getInstance().reload();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }

            if (!(null == configBean.configs || configBean.configs.isEmpty())) {
                for (GlobalConfigBean.ConfigItem item : configBean.configs) {
                    configMap.put(item.id, item);
                }
            }
            AdLoaderConfigHelper.saveConfig(configBean);
            bidCacheLimit = configBean.bidCacheLimit;
        } else {
            // 配置为空，先创建一个空数组
            uploadMissPositions = new ArrayList<>();
            // 默认下发100%
            sourceRequestRate = 100;
        }
        EventBus.getDefault().post(new GlobalConfigUpdateEvent(configBean));
    }

    public static Double getAdFrequencyValue() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        if (null != configBean && null != configBean.adFrequencyConfig) {
            return configBean.adFrequencyConfig.frequencyValue;
        }
        return null;
    }

    public static boolean isAdFrequencyFlagOn() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        if (null != configBean && null != configBean.adFrequencyConfig) {
            return configBean.adFrequencyConfig.frequencyFlagOn;
        }
        return false;
    }

    /**
     * 加载本地带有默认ProDId的数据
     */
    private void loadDefaultProdPosMap() {
        String prodIds = ResourceUtils.readAssets2String(StringCrypto.decrypt(""));
        List<AdProdID2PosAdIDBean> prodPosBeans = null;
        if (prodIds != null) {
            try {
                prodPosBeans = JSON.parseArray(prodIds, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (prodPosBeans != null) {
            try {
                cacheLock.writeLock().lock();
                for (int i = 0; i < prodPosBeans.size(); i++) {
                    AdProdID2PosAdIDBean posAdIDBean = prodPosBeans.get(i);
                    defaultProductPosMap.put(posAdIDBean.productID, posAdIDBean.positionId);
                }
            } finally {
                cacheLock.writeLock().unlock();
            }
        }
    }

    private void requestProdPosMap() {
        final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        AdDispatcher.forApp(AdCoreSdk.getApplication()).request(new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> adProdID2PosAdIDBeans) {
                if (adProdID2PosAdIDBeans.isEmpty()) {
                    return;
                }
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                statisticsAdBean.setConfigResultCode(0);
                AdStatisticsReporter.reportConfig(statisticsAdBean);
                try {
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < adProdID2PosAdIDBeans.size(); i++) {
                        AdProdID2PosAdIDBean posAdIDBean = adProdID2PosAdIDBeans.get(i);
                        productPosMap.put(posAdIDBean.productID, posAdIDBean.positionId);
                    }
                    if (!productPosMap.isEmpty()) {
                        defaultProductPosMap.clear();
                        // 保存
                        AdConfigCache.saveProdPosMap(productPosMap);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }

            @Override
            public void onFail(String msg) {
                statisticsAdBean.setConfigResultCode(-1);
                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportConfig(statisticsAdBean);
            }
        });
    }


    public void requestProdPosIfNeeded() {
        if (AdConfigCache.isCacheEnabled()) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            //延迟请求逻辑策略
            if (Machine.isVivoPhone() &&
                    hour == 0 &&
                    minute >= 0 &&
                    minute <= 10) {
                //延迟请求逻辑策略触发 vivo手机 00:00-00:10 不请求productId
                StringCrypto.decrypt("");
                lastProdRequestTime = SystemClock.elapsedRealtime();
                return;
            }

            // 上次请求时间在2小时内则跳过
            long lastRequestTime = KvStore.getStore(StringCrypto.decrypt(""))
                    .decodeLong(StringCrypto.decrypt(""));
            if (lastRequestTime > 0 &&
                    (System.currentTimeMillis() - lastRequestTime) < 2 * 3600 * 1000) {
                StringCrypto.decrypt("");
                lastProdRequestTime = SystemClock.elapsedRealtime();
                return;
            }

        }
        requestProdPos();
    }

    public int getBidCacheLimit() {
        if (bidCacheLimit < 1) {
            return 3;
        }
        return bidCacheLimit;
    }

    public void requestGlobalConfig() {

        if (!requestingGlobal.compareAndSet(false, true)) return;

        GlobalConfigRequester
                .create(AdCoreSdk.getApplication())
                .request(new ICommonRequestListener<GlobalConfigBean>() {
                    @Override
                    public void onSuccess(GlobalConfigBean configBean) {
                        StringCrypto.decrypt("");
                        StringCrypto.decrypt("");
                        configLoaded.set(true);
                        requestingGlobal.set(false);
                        applyGlobalConfig(configBean);
                        AdConfigCache.saveGlobalConfig(configBean);
                        lastGlobalRequestTime = SystemClock.elapsedRealtime();
                        //上报频控字段
                        GlobalConfigBean.AdFrequencyConfig frequencyConfig = configBean.adFrequencyConfig;
                        if (null != frequencyConfig) {
                            AdFrequencyReporter.report(frequencyConfig.frequencyKey,
                                    frequencyConfig.frequencyLimit, frequencyConfig.frequencyUnit,
                                    frequencyConfig.frequencyScope);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        requestingGlobal.set(false);
                        applyGlobalConfig(AdConfigCache.getGlobalConfig());
                        lastGlobalRequestTime = 0;
                    }
                });
    }

    public String getProdPosId(String oldProdId) {

        try {
            cacheLock.readLock().lock();
            Map<String, String> tempPosMap = defaultProductPosMap;
            if (productPosMap != null && !productPosMap.isEmpty()) {
                tempPosMap = productPosMap;
            }
            if (tempPosMap == null || !tempPosMap.containsKey(oldProdId)) {
                return oldProdId;
            }
            String posId = tempPosMap.get(oldProdId);
            return TextUtils.isEmpty(posId) ? oldProdId : posId;
        } finally {
            cacheLock.readLock().unlock();
        }
    }


    public boolean isConfigLoaded() {
        return configLoaded.get();
    }

    public boolean shouldRequestSource(String sourceName) {

        if (lastGlobalRequestTime >= 0 &&
                (SystemClock.elapsedRealtime() - lastGlobalRequestTime) > 12 * 3600 * 1000) {
            requestGlobalConfig();
        }

        checkProdPosExpired();

        // 检查是否存在高价返盟列表
        if (uploadMissPositions != null && uploadMissPositions.contains(sourceName)) {
            String message = sourceName + StringCrypto.decrypt("");
            return true;
        }

        // 检查下发概率
        int radInt = new Random().nextInt(100);

        System.out.println(radInt);

        String rateMessage = sourceName + StringCrypto.decrypt("") + sourceRequestRate;
        if (radInt < sourceRequestRate) {
            String passMessage = sourceName + StringCrypto.decrypt("");
            return true;
        }

        String missMessage = sourceName + StringCrypto.decrypt("");
        return false;
    }

    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }


    /**
     * 私有构造方法
     */
    private AdConfigManager() {

    }

    /**
     * 初始化
     */
    public void init() {
        AdSourceManager.clearSources();
        initProdPosMap();
        boolean prodEnable = AdCoreSdk.getSceneAdParams().isEnableProductId();
        if (prodEnable) {
            ThreadUtils.runInUIThreadDelayed(this::requestProdPosMap, 3000);
        }
    }

    public boolean isFrequencyPosition(String posId) {
        if (TextUtils.isEmpty(posId)) {
            return false;
        }
        if (null != frequencyPositions && frequencyPositions.size() > 0) {
            boolean contains = frequencyPositions.contains(posId);
            StringCrypto.decrypt("");
            String message = StringCrypto.decrypt("") + posId
                    + StringCrypto.decrypt("") + contains;
            return contains;
        } else {
            return false;
        }
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isFrequencyConfigFlag() {

        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();

        if (null != configBean && null != configBean.adFrequencyConfig) {
            return configBean.adFrequencyConfig.frequencyConfigFlag;
        }

        return false;
    }

    /**
     * 请求产品Id对应策略
     */
    public void requestProdPos() {
        if (!requestingProd.compareAndSet(false, true)) return;
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");

        ProdIdRequester.getInstance().request(new ICommonRequestListener<ProdIdBean>() {
            @Override
            public void onSuccess(ProdIdBean prodIdBean) {
                if (LogUtils.isLogEnable()) {
                    StringCrypto.decrypt("");
                    String message = StringCrypto.decrypt("")
                            + prodIdBean.formatIds();
                }
                requestingProd.set(false);
                AdConfigCache.saveProdIds(prodIdBean);
                lastProdRequestTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onFail(String reason) {
                StringCrypto.decrypt("");
                String message = StringCrypto.decrypt("")
                        + reason;
                requestingProd.set(false);
                lastProdRequestTime = 0;
            }
        });

    }

    /**
     * 点亮请求产品ID策略
     *
     * @param prodId 产品ID
     */
    public synchronized void requestProdPosOnce(String prodId) {

        if (StringCrypto.decrypt("").equals(prodId)) {
            return;
        }

        if (requestedKeys.contains(prodId)) {
            // 这个位置ID已经尝试请求过了
            return;
        }

        if (requestingProd.get()) {
            return;
        }

        if (!Machine.isNetworkOK(AdCoreSdk.getApplication())) {
            StringCrypto.decrypt("");
            String message = StringCrypto.decrypt("") + prodId
                    + StringCrypto.decrypt("");
            return;
        }

        StringCrypto.decrypt("");
        String message = StringCrypto.decrypt("") + prodId
                + StringCrypto.decrypt("");
        requestedKeys.add(prodId);
        requestProdPos();
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    public boolean isSortEnabled() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        return null != configBean && configBean.sortEnabled;
    }

    public boolean isFrequencyFlag() {
        return frequencyFlag;
    }

    public GlobalConfigBean.ConfigItem getConfig(int id) {
        if (configMap.containsKey(id)) {
            return configMap.get(id);
        }
        return GlobalConfigBean.ConfigItem.empty();
    }

    /**
     * 判断productId是否存在
     */

    public boolean hasProdPosId(String prodId) {

        try {
            cacheLock.readLock().lock();
            Map<String, String> tempPosMap = defaultProductPosMap;
            if (productPosMap != null && !productPosMap.isEmpty()) {
                tempPosMap = productPosMap;
            }
            return tempPosMap != null && tempPosMap.containsKey(prodId);
        } finally {
            cacheLock.readLock().unlock();
        }

    }

    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    public String getIp() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        return null != configBean ? configBean.ip : "";
    }

    public String getKsMediaId() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        return null != configBean ? configBean.ksMediaId : "";
    }

    public boolean isForceEnabled() {
        if(forceFlag){
            StringCrypto.decrypt("");
            return true;
        }

        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();

        return null != configBean && null != configBean.adFrequencyConfig && configBean.adFrequencyConfig.forceFlag;
    }

    public void setForced() {
        forceFlag = true;
    }
}
