package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.UnknownAdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCrypto;

import java.util.ArrayList;

import unnamed.AdStatisticsReporter;
import unnamed.ComponentLoaderFactory;

public class AdLoaderStrategyFactory {

    public static AdLoaderGroup createStrategyChain(LoadRequest request) {
        String sourceTag = request.sourceTag;
        boolean preLoad = request.preLoad;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker worker = request.worker;
        String sessionId = worker.getWorkerId();
        String sceneId = request.sceneId;
        IAdListener2 listener = worker.getAdListener();
        AdWorkerParams params = worker.getAdWorkerParams();
        SceneAdRequest sceneRequest = request.sceneRequest;
        long requestTimeCost = request.requestTimeCost;
        boolean autoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();
        final boolean bid = bidStrategy
                && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0
                && !positionConfig.isConfigFromCache();
        if (LogUtils.isLogEnable() && bidStrategy && !bid) {
            if (positionConfig.isConfigFromCache()) {
                StringCrypto.decrypt("");
                String msg = StringCrypto.decrypt("")
                        + sessionId
                        + StringCrypto.decrypt("");
            } else {
                StringCrypto.decrypt("");
                String msg = StringCrypto.decrypt("")
                        + sessionId
                        + StringCrypto.decrypt("");
            }
        }
        String autoStrategyId = positionConfig.getAutoStrategyId();
        PreloadLoaderState preloadState = null;
        RealtimeLoaderState realtimeState = null;
        AdLoaderGroup firstGroup = null;
        AdLoaderGroup currentStgGroup = null;

        AdLoaderGroupPlaceholder groupPlaceholder = new AdLoaderGroupPlaceholder(sessionId);

        int adPositionType = positionConfig.getAdPositionType();
        final GlobalConfigBean.ConfigItem globalConfig = AdConfigManager.getInstance().getConfig(adPositionType);

        int cacheExpireTime = globalConfig.cacheExpireTime;
        int bestStgWaitingTime = globalConfig.stratifyBestWaiting;

        ArrayList<PositionConfigBean.PositionConfigItem> stgConfigs = positionConfig.getAdConfig();
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        boolean hasFilteredItem = false;
        if (bid) {
            stgConfigs = new ArrayList<>();
            stgConfigs.add(new PositionConfigBean.PositionConfigItem());
        } else {
            bidConfigs = new ArrayList<>();
        }
        AdItemFilter filter = null;
        if (AdCoreSdk.isDebugMode()) {
            filter = new DebugAdItemFilter();
        }
        final AdStrategyParams.Builder baseParamsBuilder = new AdStrategyParams.Builder();
        baseParamsBuilder.setSceneAdRequest(sceneRequest);
        baseParamsBuilder.setRequestConfigTimeCost(requestTimeCost);
        for (final PositionConfigBean.PositionConfigItem stgConfig : bidConfigs) {
            if (filter != null) {
                if (filter.isFiltered(stgConfig)) {
                    hasFilteredItem = true;//测试模式拦截到广告
                    continue;
                }
            }
            final AdLoader adLoader = createLoaderForItem(
                    sourceTag,
                    context, stgConfig, listener, params, sceneRequest, requestTimeCost,
                    sessionId, worker, cacheExpireTime);
            // 广告实例为空说明没有对应拿广告的方式，跳过下面的步骤
            if (adLoader == null) {
                String adPlatform = stgConfig.getAdPlatform();
                String msg = StringCrypto.decrypt("")
                        + adPlatform;
                String msg2 = adPlatform
                        + StringCrypto.decrypt("");
            } else {
                adLoader.setLimitConfig(positionConfig);
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                stgConfig.getAdId();
                BidChecker checker = new BidChecker();
                if (checker.checkLoss(stgConfig)) {
                    AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 1);
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                } else if (checker.checkWin(stgConfig)) {
                    AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 2);
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                } else if (checker.checkTimeout(stgConfig)) {
                    AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 3);
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                } else {
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                    if (adLoader.isSupportCalculateECPM()) {//不支持ecpm，不加入
                        final AdStrategyParams strategyParams = new AdStrategyParams();
                        strategyParams.setAdWorker(worker);
                        strategyParams.setPriority(0);
                        strategyParams.setWorkerId(sessionId);
                        strategyParams.setSceneId(sceneId);
                        strategyParams.setAdListener(listener);
                        strategyParams.setContext(context);
                        strategyParams.setAdWorkerParams(params);
                        strategyParams.setStgId(positionConfig.getStgId());
                        strategyParams.setAdPositionType(adPositionType);
                        strategyParams.setSourceTag(sourceTag);
                        strategyParams.setBaseParams(baseParamsBuilder);
                        strategyParams.setAutoStrategy(autoStrategy);
                        strategyParams.setAutoStrategyId(autoStrategyId);
                        strategyParams.setBidStrategy(bidStrategy);
                        if (preLoad) {
                            if (!adLoader.isSupportPreLoad()) {//不支持预加载
                                adLoader.fixBidAutoStatistics(false);
                                AdStatisticsReporter.reportError(adLoader.getStatisticsAdBean(), 508, StringCrypto.decrypt(""));
                                String ignoreMsg = StringCrypto.decrypt("")
                                        + stgConfig.getAdPlatform();
                            } else {
                                if (preloadState == null) {
                                    preloadState = new PreloadLoaderState(strategyParams);
                                    preloadState.setBestWaiting(bestStgWaitingTime);
                                    preloadState.setStrategy(createStrategy(preloadState, autoStrategy, bid));
                                }
                                preloadState.addLoader(adLoader);
                                adLoader.getStatisticsAdBean().setStratifyBestWaiting(preloadState.getBestWaiting());
                            }
                        } else {
                            if (realtimeState == null) {
                                realtimeState = new RealtimeLoaderState(strategyParams);
                                realtimeState.setBestWaiting(bestStgWaitingTime);
                                realtimeState.setStrategy(createStrategy(realtimeState, autoStrategy, bid));
                            }
                            realtimeState.addLoader(adLoader);
                            adLoader.getStatisticsAdBean().setStratifyBestWaiting(realtimeState.getBestWaiting());
                        }
                    }
                }
            }
        }

        int priOld = -1;
        AdLoaderGroup newGroup = null;
        for (PositionConfigBean.PositionConfigItem stgConfig : stgConfigs) {
            AdLoader adLoader = null;
            boolean autoStgOrBid = autoStrategy || bid;
            if (!autoStgOrBid) {
                LoaderResult loaderResult = loadItem(request, stgConfig, globalConfig, filter);
                hasFilteredItem |= loaderResult.filtered;
                adLoader = loaderResult.loader;
                if (adLoader == null) {
                    continue;
                }
                groupPlaceholder.recordLoader(adLoader);
            }
            int priNew = stgConfig.getPriorityS();
            if (autoStgOrBid) {
                priNew = 1;
            }
            // 优先级变化时新建一组策略
            if (priOld != priNew) {
                final AdStrategyParams strategyParams = new AdStrategyParams();
                strategyParams.setAdWorker(worker);
                strategyParams.setPriority(priNew);
                strategyParams.setWorkerId(sessionId);
                strategyParams.setSceneId(sceneId);
                strategyParams.setAdListener(listener);
                strategyParams.setContext(context);
                strategyParams.setAdWorkerParams(params);
                strategyParams.setStgId(positionConfig.getStgId());
                strategyParams.setSourceTag(sourceTag);
                strategyParams.setBaseParams(baseParamsBuilder);
                strategyParams.setAdPositionType(adPositionType);
                strategyParams.setAutoStrategy(autoStrategy);
                strategyParams.setAutoStrategyId(autoStrategyId);
                strategyParams.setBidStrategy(bidStrategy);
                if (autoStrategy) {
                    if (preLoad) {
                        newGroup = new PreloadAutoStrategyGroup(strategyParams, positionConfig);
                    } else {
                        newGroup = new AutoStrategyGroup(strategyParams, positionConfig);
                    }
                } else {
                    if (bid) {
                        if (preLoad) {
                            newGroup = new PreloadBidGroup(strategyParams, positionConfig);
                        } else {
                            newGroup = new BidGroup(strategyParams, positionConfig);
                        }
                    } else {
                        if (preLoad) {
                            newGroup = new PreloadLoaderGroup(strategyParams);
                        } else {
                            newGroup = new RealtimeLoaderGroup(strategyParams);
                        }
                    }
                }
                LoaderState state = preLoad ? preloadState : realtimeState;
                if (state != null) {
                    newGroup.setLoaderState(state);
                }
                newGroup.setBestWaiting(bestStgWaitingTime);
                if (firstGroup == null) {
                    firstGroup = newGroup;
                } else {
                    currentStgGroup.setParentGroup(newGroup);
                }
                currentStgGroup = newGroup;
                priOld = priNew;
            }
            if (!autoStgOrBid && adLoader != null) {
                currentStgGroup.addLoader(adLoader);
            }
        }
        if (hasFilteredItem) {
            Toast.makeText(AdCoreSdk.getApplication(),
                    StringCrypto.decrypt(""),
                    Toast.LENGTH_SHORT).show();
        }
        LoaderState state = preLoad ? preloadState : realtimeState;
        if (!autoStrategy) {
            groupPlaceholder.bindState(state, sessionId);
        }
        if (state != null) {
            if (firstGroup != null) {
                state.attachGroup(firstGroup);
            }
            return state;
        }
        return firstGroup;

    }

    protected static LoaderResult loadItem(
            LoadRequest request,
            final PositionConfigBean.PositionConfigItem stgConfig,
            GlobalConfigBean.ConfigItem globalConfig,
            @Nullable AdItemFilter filter) {
        LoaderResult ret = new LoaderResult();
        String sourceTag = request.sourceTag;
        boolean preLoad = request.preLoad;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker worker = request.worker;
        String sessionId = worker.getWorkerId();
        IAdListener2 listener = worker.getAdListener();
        AdWorkerParams params = worker.getAdWorkerParams();
        SceneAdRequest sceneRequest = request.sceneRequest;
        long requestTimeCost = request.requestTimeCost;
        int cacheExpireTime = globalConfig.cacheExpireTime;
        int bestStgWaitingTime = globalConfig.stratifyBestWaiting;
        if (filter != null) {
            if (filter.isFiltered(stgConfig)) {
                ret.filtered = true;//测试模式拦截到广告
                ret.errorMessage = StringCrypto.decrypt("");
                return ret;
            }
        }
        Double thirdEcpm = stgConfig.getThirdEcpm();
        if (worker.isCompareEcpm() && worker.getCompareEcpm() != null && thirdEcpm != null && worker.getCompareEcpm() >= thirdEcpm) {
            ret.errorMessage = StringCrypto.decrypt("")
                    + stgConfig.getAdId()
                    + StringCrypto.decrypt("")
                    + thirdEcpm
                    + StringCrypto.decrypt("")
                    + worker.getCompareEcpm()
                    + StringCrypto.decrypt("");
            return ret;
        }
        AdLoader adLoader = createLoaderForItem(
                sourceTag,
                context,
                stgConfig,
                listener,
                params,
                sceneRequest,
                requestTimeCost,
                sessionId,
                worker,
                cacheExpireTime);
        // 广告实例为空说明没有对应拿广告的方式，跳过下面的步骤
        if (adLoader == null) {
            ret.errorMessage = StringCrypto.decrypt("")
                    + stgConfig.getAdPlatform();
            return ret;
        }
        adLoader.setLimitConfig(positionConfig);
        if (preLoad
                && !adLoader.isSupportPreLoad()) {
            adLoader.fixBidAutoStatistics(false);
            AdStatisticsReporter.reportError(adLoader.getStatisticsAdBean(), 508, StringCrypto.decrypt(""));
            ret.errorMessage = StringCrypto.decrypt("")
                    + stgConfig.getAdPlatform();
            return ret;
        }
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        stgConfig.getAdId();
        BidChecker bidChecker = new BidChecker();
        if (bidChecker.checkLoss(stgConfig)) {
            AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 1);
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            ret.errorMessage = StringCrypto.decrypt("");
            return ret;
        }
        if (bidChecker.checkWin(stgConfig)) {
            AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 2);
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            ret.errorMessage = StringCrypto.decrypt("");
            return ret;
        }
        if (bidChecker.checkTimeout(stgConfig)) {
            AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 3);
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            ret.errorMessage = StringCrypto.decrypt("");
            return ret;
        }
        adLoader.setNeedRecordShowCount(false);
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        String recordShowCountKey = stgConfig.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
        } else {
            StringCrypto.decrypt("");
            String msg2 = StringCrypto.decrypt("")
                    + recordShowCountKey;
            int limit = positionConfig.getEcpmLimit();
            StringCrypto.decrypt("");
            msg2 = StringCrypto.decrypt("")
                    + limit;
            if (limit == Integer.MAX_VALUE) {
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
            } else {
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
                msg2 = StringCrypto.decrypt("")
                        + thirdEcpm;
                if (thirdEcpm != null) {
                    if (thirdEcpm >= limit) {
                        StringCrypto.decrypt("");
                        StringCrypto.decrypt("");
                        int maxCount = stgConfig.getMaxShowCount();
                        StringCrypto.decrypt("");
                        msg2 = StringCrypto.decrypt("")
                                + maxCount;
                        int i = ShowCountRecorder.getInstance().getShowCount(recordShowCountKey);
                        StringCrypto.decrypt("");
                        msg2 = StringCrypto.decrypt("")
                                + i;
                        adLoader.setNeedRecordShowCount(true);
                        if (i >= maxCount) {
                            AdStatisticsReporter.markSkipped(adLoader.getStatisticsAdBean(), 4);
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            StringCrypto.decrypt("");
                            ret.errorMessage = StringCrypto.decrypt("");
                            return ret;
                        }
                    } else {
                        StringCrypto.decrypt("");
                        StringCrypto.decrypt("");
                        StringCrypto.decrypt("");
                        StringCrypto.decrypt("");
                    }
                } else {
                    StringCrypto.decrypt("");
                    StringCrypto.decrypt("");
                }
            }
        }
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        adLoader.getStatisticsAdBean().setStratifyBestWaiting(bestStgWaitingTime);
        ret.loader = adLoader;
        return ret;
    }

    protected final static class LoaderResult {
        protected AdLoader loader;
        protected String errorMessage;
        protected boolean filtered;
    }

    private static AdLoader createLoaderForItem(
            String sourceTag,
            Context context,
            final PositionConfigBean.PositionConfigItem stgConfig,
            IAdListener2 listener,
            AdWorkerParams params,
            SceneAdRequest sceneRequest,
            long requestTimeCost,
            String sessionId,
            AdWorker worker,
            int cacheExpireTime) {
        String adPlatform = stgConfig.getAdPlatform();
        AdSource source = AdSourceRegistry.getInstance().getAdSource(adPlatform);
        if (source != null) {
            AdLoader adLoader = createLoader(context,
                    source, stgConfig, listener, params, sessionId);
            adLoader.setSceneAdRequest(sceneRequest);
            adLoader.setRequestConfigTimeCost(requestTimeCost);
            adLoader.setTargetWorker(worker, sourceTag);
            adLoader.setSessionId(sourceTag);
            adLoader.setCacheExpireTime(cacheExpireTime);
            adLoader.getStatisticsAdBean().setSessionId(sourceTag);
            if (adLoader instanceof DefaultAdLoader) {// 兜底加载器说明没有对应渠道的实现
                AdStatisticsReporter.reportError(adLoader.getStatisticsAdBean(), 502, StringCrypto.decrypt(""));
                return null;
            }
            return adLoader;
        } else {
            String msg = StringCrypto.decrypt("")
                    + adPlatform;
            UnknownAdSource unknownAdSource = new UnknownAdSource(adPlatform);
            DefaultAdLoader unknownAdLoader = new DefaultAdLoader(context, unknownAdSource, stgConfig, listener, params, sessionId);
            AdStatisticsReporter.reportError(unknownAdLoader.getStatisticsAdBean(), 501, StringCrypto.decrypt(""));
            return null;
        }
    }

    private static LoaderStrategy createStrategy(LoaderState state, boolean autoStrategy, boolean bid) {
        return autoStrategy ? new AutoLoaderStrategy(state) : bid ? new BidLoaderStrategy(state) : new DefaultLoaderStrategy(state);
    }

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem bean,
                                        IAdListener listener, AdWorkerParams params, String sceneId) {
        AdLoader adLoader = ComponentLoaderFactory.createComponentLoader(context, source, bean, listener, params, sceneId);
        if (adLoader != null) {
            return adLoader;
        }
        adLoader = AdComponentLoaderFactory.createLoader(context, source, bean, listener, params, sceneId);
        if (adLoader != null) {
            return adLoader;
        }

        return new DefaultAdLoader(context, source, bean, listener, params, sceneId);
    }

    private final static class BidChecker {

        public boolean checkLoss(PositionConfigBean.PositionConfigItem item) {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            if (item.getAdPlatform().equals(StringCrypto.decrypt(""))) {
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
            }
            return false;
        }

        public boolean checkTimeout(PositionConfigBean.PositionConfigItem item) {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            return false;
        }

        public boolean checkWin(PositionConfigBean.PositionConfigItem item) {
            StringCrypto.decrypt("");
            StringCrypto.decrypt("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringCrypto.decrypt(""))) {
                StringCrypto.decrypt("");
                StringCrypto.decrypt("");
            }
            return false;
        }
    }

    public final static class LoadRequest {
        public String sourceTag;
        public boolean preLoad;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public SceneAdRequest sceneRequest;
        public String sceneId;
        public long requestTimeCost;
    }
}
