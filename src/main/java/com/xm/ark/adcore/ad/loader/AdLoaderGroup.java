package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.BiddingManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import unnamed.AdStatisticsReporter;

/**
 * 广告的加载队列
 */
public abstract class AdLoaderGroup {
    public String cacheKey;
    public String tag;
    protected final String sourceName;
    protected final AdWorker worker;
    protected final int priority;
    protected final String groupName;
    //worker的标识
    protected final String workerId;

    @Nullable
    protected IAdListener2 adListener;

    protected final AdWorkerParams workerParams;

    protected final Context context;

    //策略配置
    protected AdStrategyParams.StrategyConfig strategyConfig;

    //是否就绪
    protected boolean ready;

    //是否竞价
    protected boolean bidding;

    /**
     * 包含的load队列
     */
    protected List<AdLoader> loaders;

    public AdLoaderGroup(AdStrategyParams builder) {
        this.worker = builder.getAdWorker();
        this.positionId = builder.getPositionId();
        this.priority = builder.getPriority();
        this.sourceName = builder.getSourceName();
        this.groupName = builder.getGroupName();
        workerId = worker.getWorkerId();
        this.adListener = builder.getAdListener();
        workerParams = builder.getAdWorkerParams();
        context = builder.getContext();
        loadLimit = builder.getLoadLimit();
        strategyConfig = builder.getStrategyConfig();
        ready = false;
        cacheKey = worker.getWorkerKey() + StringCrypto.decode("");
        loaders = new ArrayList<>();
        sortEnabled = AdConfigManager.getInstance().isSortEnabled();
        logBuffer = new StringBuffer();
        this.parallel = builder.isParallel();
        this.singleShot = builder.isSingleShot();
        this.strategyKey = builder.getStrategyKey();
    }

    public boolean isFinished() {
        return finished;
    }

    //数量限制
    private final int loadLimit;

    public int getLoadLimit() {
        return loadLimit;
    }

    protected void notifyShowFailed(ErrorInfo errorInfo) {
        IAdListener2 listener = adListener;
        if (listener == null) {
            return;
        }
        listener.onAdShowFailed(errorInfo);
    }

    //消耗回调只有一个
    private void notifyLoadFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        onLoadFailed(loader);

        if (bidding) {
            BidRecordManager.getInstance().notifyLoaded(false, loader.getStatisticsAdBean().getSessionId(), loader.getSourceSessionId(),
                    loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(), loader.getPositionType(),
                    loader.getStatisticsAdBean().getTrueEcpm(), loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());

        }
    }


    private void handleLoadFailed(AdLoader loader) {
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        loader.hasCallBackADLoadORADFailed = true;
        onLoadFailedMarked(loader);
    }

    /**
     * 是否已在父group中处理
     */
    protected boolean isParentProcessed(AdLoader loader) {
        return loader.isParentHasProcess();
    }


    protected abstract void onLoadFailed(AdLoader loader);


    //有可能消耗了回调才移除
    protected abstract void onLoadFailedMarked(AdLoader loader);

    public void removeLoader(AdLoader loader) {
        removeLoaderFromChain(loader, true);
    }

    /**
     * 解除当前loader和队列之间的关联
     */
    private void unlinkLoader(@Nullable AdLoader loader, boolean autoDestroy) {
        if (loader == null) {
            return;
        }
        AdLoaderGroup owner = loader.getParentAdLoaderStratifyGroup();
        if (owner == this) {
            AdLoader found = headLoader;
            if (loader != headLoader) {
                //可能还在队列中
                while (found != null && found != loader) {
                    found = found.getNextLoader();
                }
                if (found == headLoader) {
                    found = null;
                }
            }

            if (found != null) {
                if (found == headLoader) {
                    headLoader = found.getNextLoader();
                    if (headLoader != null) {
                        headLoader.setPreLoader(null);
                    } else {
                        tailLoader = null;
                    }
                } else if (found == tailLoader) {
                    tailLoader = found.getPreLoader();
                    if (found.getPreLoader() != null) {
                        found.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (found.getPreLoader() != null) {
                        found.getPreLoader().setNextLoader(found.getNextLoader());
                    }
                    if (found.getNextLoader() != null) {
                        found.getNextLoader().setPreLoader(found.getPreLoader());
                    }

                }
                found.setPreLoader(null);
                found.setNextLoader(null);
            }
            if (autoDestroy) {
                loader.disconnect();
            }
        } else if (owner != null) {
            owner.unlinkLoader(loader, autoDestroy);
        } else {
            //异常了就看看
            if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
                logBuffer.append(StringCrypto.decode(""));
                logBuffer.append(StringCrypto.decode(""));

            }
        }
    }

    public abstract boolean isLoadable();

    public abstract AdLoader findNextLoader(boolean isPeek);

    protected AdLoaderGroup parentGroup;
    protected boolean destroyed;

    protected boolean loadingStarted;

    public abstract void showAd(Activity activity, int target);

    protected boolean finished;
    //是否支持打排序
    protected boolean sortEnabled;

    //自身的日志
    protected StringBuffer logBuffer;

    public boolean isFallbackLoaded() {
        return fallbackLoaded;
    }

    //是否使用了缓存中的loader
    protected boolean fallbackLoaded;

    public void setTopLoader(AdLoader currentLoader) {
        logBuffer.append(StringCrypto.decode(""));
        headLoader = currentLoader;
        tailLoader = currentLoader;
        if (currentLoader.getParentAdLoaderStratifyGroup() == null) {
            logBuffer.append(StringCrypto.decode(""));
            removeLoader(currentLoader);
            headLoader = currentLoader;
            tailLoader = currentLoader;
            currentLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    //是否启用并行加载
    protected boolean parallel;

    //是否是唯一的展示
    protected boolean singleShot;

    //队列全部处理完且无父group时回调
    protected abstract void onAllFailed();

    public void setParentGroup(AdLoaderGroup parentGroup) {
        if (parentGroup.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringCrypto.decode(""));
        }
        this.parentGroup = parentGroup;
    }

    //所属的状态与最优等待时长
    protected LoaderState loaderState;
    protected int bestWaiting;

    public void setLoaderState(LoaderState loaderState) {
        this.loaderState = loaderState;
    }

    public void setBestWaiting(int bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    //把下一组接在自己后面
    public void appendGroup(AdLoaderGroup group) {
        group.parentGroup = this.parentGroup;
        this.parentGroup = group;
    }

    public AdLoaderGroup getParentGroup() {
        return parentGroup;
    }

    public int getPriority() {
        return this.priority;
    }

    public abstract void startLoad();

    protected void applyEcpmResults(Map<String, Double> ecpmBySource, AdLoaderGroup ecpmGroup) {
        String defaultKey = StringCrypto.decode("");

        Map<String, BiddingManager.BidResult> resultMap = null;
        BiddingManager.BidResult result = null;

        double total = 0;
        double lossPrice = 0;
        double maxPrice = 0;
        int count = 0;

        if (ecpmBySource.size() > 0) {
            resultMap = new HashMap<>();
            //比拼ecpm，记录最高价和总价
            for (Map.Entry<String, Double> entry : ecpmBySource.entrySet()) {
                double price = entry.getValue();
                String mapKey = entry.getKey();

                if (price >= 0) {
                    count++;
                    if (maxPrice < price) {
                        maxPrice = price;
                        defaultKey = mapKey;
                    }
                    total += price;

                }
            }


            if (total > 0) {
                lossPrice = total / count;
            }
            //用平均的出价参与结果竞价
            ecpmBySource.put(StringCrypto.decode(""), lossPrice);

            //定制竞价结果
            for (Map.Entry<String, Double> entry : ecpmBySource.entrySet()) {
                String mapKey = entry.getKey();
                String displayKey;
                if (StringCrypto.decode("").equals(mapKey)) {
                    displayKey = StringCrypto.decode("");
                } else {
                    displayKey = mapKey;
                }
                BiddingManager.BidResult sourceResult = null;
                if (ecpmGroup != null) {
                    //针对ecpm 广告处理
                    double price = entry.getValue();
                    boolean isDefault = false;
                    if (price < 0) {
                        isDefault = true;
                        price = maxPrice;
                    }
                    String log = tag + StringCrypto.decode("") + strategyKey
                            + StringCrypto.decode("") + displayKey
                            + StringCrypto.decode("") + price
                            + StringCrypto.decode("");
                    sourceResult = BiddingManager.matchBidResult(strategyKey, price, mapKey);
                    if (result == null || mapKey.equals(defaultKey)) {
                        //默认不管情况，赋值给顶层，用于降级
                        result = sourceResult;
                    }
                    if (sourceResult == null) {
                        String detail = tag + StringCrypto.decode("") + strategyKey
                                + StringCrypto.decode("") + displayKey
                                + StringCrypto.decode("") + price
                                + StringCrypto.decode("");
                        //没有匹配上配置时通知配置管理
                        AdConfigManager.getInstance().requestProdPosOnce(ecpmGroup.getSourceName());
                    } else {
                        sourceResult.winPrice = maxPrice;
                        sourceResult.lossPrice = lossPrice;
                        if (isDefault) {
                            //表示自己修改的TOP
                            sourceResult.topSource = defaultKey;
                        }
                        String detail = tag + StringCrypto.decode("") + strategyKey
                                + StringCrypto.decode("") + displayKey
                                + StringCrypto.decode("") + price
                                + StringCrypto.decode("") + sourceResult.describe();
                    }
                }
                resultMap.put(mapKey, sourceResult);
            }


        }

        //所有竞价结果
        this.resultMap = resultMap;

        result = result == null ? BiddingManager.BidResult.create(strategyKey, maxPrice, lossPrice, defaultKey) : result;

        if (getWorker() != null) {
            getWorker().applyBidResult(positionId, result);
        }
        //应用结果到父group
        AdLoaderGroup loaderGroup = ecpmGroup;
        while (loaderGroup != null) {
            loaderGroup.resultMap = resultMap;
            loaderGroup = loaderGroup.parentGroup;
            if (loaderGroup instanceof BaseWaterfallLoader) {
                ((BaseWaterfallLoader) loaderGroup).fallbackResult = result;
            }
        }
    }

    //参与竞价后的结果
    protected Map<String, BiddingManager.BidResult> resultMap;
    //配置策略id
    @Nullable
    protected final String strategyKey;

    protected void reportLoaded(AdLoader loader) {
        getWorker().notifyPositionLoaded(positionId);
    }


    /**
     * 返回可批量加载的loader
     */
    protected AdLoader[] pollLoader(AdLoader excludeLoader, boolean isImmediately) {
        return LoaderPool.pollLoaders(sourceName, worker, excludeLoader, isImmediately, false);
    }


    protected AdLoader obtainLoader(boolean isImmediately) {
        return obtainWorkerLoader(isImmediately, false);
    }

    protected AdLoader obtainWorkerLoader(boolean isImmediately, boolean isCache) {
        return worker.obtainLoader(isImmediately, isCache);
    }

    protected AdLoader obtainCachedLoader(AdLoader ignoreLoader, boolean isImmediately) {
        return LoaderPool.pollLoader(sourceName, worker, ignoreLoader, isImmediately);
    }


    public void destroy() {
        this.destroyed = true;
        this.adListener = null;
        if (parentGroup != null) {
            parentGroup.destroy();
        }
    }

    protected void checkAdOwner() {
        if (parentGroup != null || !isChainValid()) {
            return;
        }
        String log = tag + StringCrypto.decode("");
        onAllFailed();
    }

    /**
     * 线程切换 失败回调处理
     */
    protected void runFailedOnUiThread(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> {
            notifyLoadFailed(loader);
        }, false);
    }

    /**
     * 线程切换 失败的handle标记处理
     *
     * @param loader
     */
    protected void dispatchFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> {
            handleLoadFailed(loader);
        }, false);
    }


    public void removeLoaderFromChain(AdLoader loader, boolean autoDestroy) {
        logBuffer.append(StringCrypto.decode("")).append(loader.getPositionId())
                .append(StringCrypto.decode("")).append(loader.getWeightL())
                .append(StringCrypto.decode(""));
        unlinkLoader(loader, autoDestroy);
    }

    /**
     * 获取哪个worker来控制回调问题
     *
     * @return worker
     */
    public AdWorker getWorker() {
        return worker;
    }

    /**
     * 是否是无队列的状态
     */
    protected boolean hasNoLoader() {
        return headLoader == null;
    }

    /**
     * 获取队列中的广告数量
     */
    public int getLoaderCount() {
        AdLoader loader = this.headLoader;
        int size = 0;
        while (loader != null) {
            loader = loader.getNextLoader();
            size++;
        }
        return size;
    }

    /**
     * 遍历查找比较(大于传入的load的)
     *
     * @return 可以展示，或者可以加载
     */
    protected boolean isLoaderReached(AdLoader loader) {
        AdLoader lastLoader = headLoader;
        while (lastLoader != loader) {
            if (!lastLoader.mHasLoadResult) {
                return false;
            } else if (lastLoader.loadSucceed && !lastLoader.isTimeOut) {
                return false;
            }
            lastLoader = lastLoader.getNextLoader();
            if (lastLoader == null) {
                break;
            }
            if (lastLoader.getWeightL() > loader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    //位置记录下来id
    protected String positionId;

    public String getPositionId() {
        return positionId;
    }

    /**
     * 注册广告监听
     */
    protected void registerObserver(Observer observer) {

    }

    public long getTimeout() {
        return timeoutMillis;
    }

    public void setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    //超时时长
    protected long timeoutMillis;

    //head
    protected AdLoader headLoader;
    //tail
    protected AdLoader tailLoader;

    public boolean isNextCandidate(AdLoader loader) {
        AdLoader next = findNextLoader(false);
        return next != null && next == loader;
    }

    public boolean isAllFailed() {
        AdLoader loader = this.headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    protected boolean hasCachedResult() {
        return getWorker() != null && getWorker().hasCachedResult(positionId);
    }

    /**
     * 尝试使用缓存中的loader作为队头
     */
    protected boolean loadFromCache(AdLoader loader) {
        if (worker != null) {
            if (!worker.isCacheEnabled()) {
                String log = tag
                        + StringCrypto.decode("");
                return false;
            }
            AdLoader cachedLoader = LoaderCacheManager.getInstance()
                    .peekLoader(this.worker.getCacheProductId(), this.worker.getAdPositionId(), this.worker.getCacheSceneKey(), false);
            if (cachedLoader != null) {
                if (cachedLoader.getTargetWorker() != this.worker) {
                    String log = tag
                            + StringCrypto.decode("");
                    if (loader == null) {
                        AdLoader topLoader = LoaderCacheManager.getInstance()
                                .pollLoader(this.worker.getCacheProductId(), this.worker.getAdPositionId(), this.worker.getCacheSceneKey());
                        if (topLoader != null) {
                            String detail = tag
                                    + StringCrypto.decode("");
                            logBuffer.append(StringCrypto.decode(""));
                            setTopLoader(topLoader);
                            fallbackLoaded = true;
                            return true;
                        }
                    } else if (loader.getEcpm() < cachedLoader.getEcpm()) {
                        String detail = tag
                                + StringCrypto.decode("");
                        AdLoader topLoader = LoaderCacheManager.getInstance()
                                .pollLoader(this.worker.getCacheProductId(), this.worker.getAdPositionId(), this.worker.getCacheSceneKey());
                        if (topLoader != null) {
                            logBuffer.append(StringCrypto.decode(""));
                            removeLoader(loader);
                            detachLoader(workerId, loader);
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().onLoaderReplaced(loader.getSessionId(), loader);
                            }
                            logBuffer.append(StringCrypto.decode(""));
                            setTopLoader(topLoader);
                            fallbackLoaded = true;
                            return true;
                        }
                    }
                } else {
                    String log = tag
                            + StringCrypto.decode("");
                }
            } else {
                String log = tag
                        + StringCrypto.decode("");
                boolean cacheAllowed = CacheRuleManager.getInstance()
                        .isCacheAllowed(this.worker.getAdPositionId(), AdConfigCache.getCacheConfig(this.worker.getAdPositionId()));
                if (loader == null && cacheAllowed) {
                    String detail = tag
                            + StringCrypto.decode("");
                    AdLoader pooledLoader = LoaderCacheManager.getSharedInstance().pollPooledLoader(this.worker.getSharedPoolKey());
                    if (pooledLoader != null) {
                        String poolLog = tag + StringCrypto.decode("")
                                + pooledLoader.getPositionId() + StringCrypto.decode("")
                                + pooledLoader.getEcpmByProperty();
                        logBuffer.append(StringCrypto.decode(""));
                        setTopLoader(pooledLoader);
                        fallbackLoaded = true;
                        return true;
                    }
                } else if (!cacheAllowed) {
                    String detail = StringCrypto.decode("") + this.worker.getAdPositionId()
                            + StringCrypto.decode("");
                }
            }
        }
        return false;
    }

    public String getSourceName() {
        return sourceName;
    }

    protected int indexOfLoader(AdLoader loader) {
        AdLoader current = headLoader;
        if (current == null) {
            return -1;
        }
        int index = 0;
        while (current != null && current != loader) {
            index++;
            current = current.getNextLoader();
        }
        return index;
    }

    public void addLoader(AdLoader loader) {
        logBuffer.append(StringCrypto.decode("")).append(loader.getPositionId())
                .append(StringCrypto.decode("")).append(loader.getWeightL())
                .append(StringCrypto.decode(""));
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }
        tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    //展示配置
    protected ShowConfig getConfig() {
        return null;
    }

    public void prependLoader(AdLoader loader) {
        logBuffer.append(StringCrypto.decode("")).append(loader.getPositionId())
                .append(StringCrypto.decode("")).append(loader.getWeightL())
                .append(StringCrypto.decode(""));

        if (loader == headLoader) {
            return;
        }


        //先从队列中移除
        logBuffer.append(StringCrypto.decode(""));
        removeLoaderFromChain(loader, false);
        if (headLoader != null) {
            headLoader.setPreLoader(loader);
            loader.setNextLoader(headLoader);
            if (headLoader.getNextLoader() == null) {
                tailLoader = headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            tailLoader = loader;
        }
        headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    /**
     * 释放队头，可选择销毁
     */
    public void releaseHeadLoader(boolean destroyHead) {
        AdLoader loader = this.headLoader;
        if (loader == null) {
            return;
        }
        if (destroyHead) {
            loader.destroy();
        }
        this.headLoader = null;
    }

    public AdLoader peekLoader() {
        return findNextLoader(true);
    }

    protected AdLoader pickBestLoader(List<AdLoader> loaders) {
        AdLoader targetLoader = null;
        if (loaders != null && loaders.size() != 0) {
            for (AdLoader loader : loaders) {
                if (!loader.isHasTransferShow() && loader.loadSucceed) {
                    if (targetLoader == null || (targetLoader.getEcpm() < loader.getEcpm())) {
                        targetLoader = loader;
                    } else if (targetLoader.getEcpm() == loader.getEcpm()) {
                        if (targetLoader.getPriorityS() < loader.getPriorityS()) {
                            targetLoader = loader;
                        } else if (targetLoader.getPriorityS() == loader.getPriorityS()) {
                            if (targetLoader.getWeightL() < loader.getWeightL()) {
                                targetLoader = loader;
                            }
                        }
                    }
                }
            }
        }
        return targetLoader;
    }


    public boolean isBidding() {
        return bidding;
    }

    public boolean isReady() {
        return ready;
    }

    protected AdLoader findWorkerLoader(String key, int index) {
        return worker.findLoader(key, positionId, index);
    }

    public void detachLoader(String key, AdLoader loader) {
        worker.detachLoader(key, loader);
    }

    protected int compareLoaders(AdLoader l1, AdLoader l2) {
        if (l1 == null || l2 == null) {
            if (l1 != null && l2 == null) {
                return 1;
            } else if (l1 == null && l2 != null) {
                return -1;
            } else {
                return 0;
            }
        } else {
            if (l1.getEcpm() == l2.getEcpm()) {
                if (l1.getPriorityS() == l2.getPriorityS()) {
                    //权重越大的值越大
                    return Long.compare(l1.getWeightL(), l2.getWeightL());
                }
                return l1.getPriorityS() > l2.getPriorityS() ? 1 : -1;
            }
            return l1.getEcpm() > l2.getEcpm() ? 1 : -1;
        }
    }

    public boolean isChainValid() {
        AdLoader loader = headLoader;
        Set<AdLoader> seen = new HashSet<>();
        while (loader != null) {
            boolean processed = isParentProcessed(loader);
            if (!processed) {
                return false;
            } else if (seen.contains(loader)) {
                logBuffer.append(StringCrypto.decode(""));
                logChain(headLoader, loader);
                logBuffer.append(StringCrypto.decode(""));
                //切断循环节点
                AdLoader preLoader = loader.getPreLoader();
                if (preLoader != null) {
                    preLoader.setNextLoader(null);
                }
                AdStatisticsReporter.report(1, logBuffer.toString());
                loader = null;
                continue;
            }
            seen.add(loader);
            loader = loader.getNextLoader();
        }
        return true;
    }

    protected void logChain(@Nullable AdLoader loader1, @Nullable AdLoader loader2) {

        AdLoader loader = loader1;
        while (loader != null) {
            logBuffer.append(loader.getPositionId()).append(StringCrypto.decode(""));
            if (loader == loader2) {
                loader = null;
            } else {
                loader = loader.getNextLoader();
            }
        }
    }
}
