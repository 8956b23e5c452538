package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.controller.AdRequestBuilder;
import com.xm.ark.adcore.ad.controller.AdDispatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.IAdListener;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringCrypto;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;

/**
 * 广告请求任务
 * 包含配置拉取、竞价请求、回调管理等核心逻辑
 */
class AdRequestTask implements ILoadCallback, IAdListener {

    private final LoaderState requestState;
    private final String cacheKey;
    private final AdWorker adWorker;

    private long requestStartTime;
    private final AtomicBoolean requestStarted;
    private volatile boolean timedOut;
    private volatile boolean resultReady;

    // 日志前缀，用于标识当前请求
    private String logPrefix;

    private final Runnable timeoutTask = () -> onTimeout();

    public AdRequestTask(LoaderState state) {
        this.requestState = state;
        this.cacheKey = state.cacheKey;
        this.adWorker = state.adWorker;
        this.requestStarted = new AtomicBoolean(false);
        this.timedOut = false;
    }

    /**
     * 标记请求异常
     */
    private void markAborted() {
        requestState.finished = true;
        requestState.loadingStarted = true;
    }

    /**
     * 重试加载
     */
    private void retryLoad() {
        requestState.isLoadable = true;
        String log = logPrefix + StringCrypto.decrypt("");
        startBidding();
    }

    /**
     * 竞价请求超时处理
     */
    private void onTimeout() {
        onConfigFailed(500, StringCrypto.decrypt(""));
        timedOut = true;
    }

    /**
     * 收集各广告源的最高ECPM
     */
    private Map<String, Double> collectEcpmBySource() {
        Map<String, Double> ecpmMap = new HashMap<>();
        AdLoader loader = requestState.headLoader;

        while (loader != null) {
            if (!loader.isBiddingMode() && !loader.isMultilevelMode()) {
                loader = loader.getNextLoader();
                continue;
            }

            String source = loader.getSource().getSourceType();
            double ecpm = loader.isBiddingStatusS2sGetPriceSuccess() || loader.loadSucceed
                    ? loader.getEcpmByProperty() : -1;

            if (!ecpmMap.containsKey(source)) {
                ecpmMap.put(source, ecpm);
            } else {
                Double maxEcpm = ecpmMap.get(source);
                if (maxEcpm == null) maxEcpm = -1D;
                if (ecpm > maxEcpm) {
                    ecpmMap.put(source, ecpm);
                }
            }

            loader = loader.getNextLoader();
        }

        return ecpmMap;
    }

    /**
     * Map 转 JSON 日志字符串
     */
    private String mapToJson(Map<?, ?> map) {
        if (map == null || !LogUtils.isLogEnable()) return "";
        return JSON.toJSONString(map);
    }

    private boolean isResultReady() {
        return resultReady;
    }

    /**
     * 监听加载失败回调
     */
    @Override
    public void onLoadFailed() {
        if (requestState.targetGroup != null && isResultReady()) {
            String log = logPrefix + StringCrypto.decrypt("");
            requestState.targetGroup.startLoad();
        } else {
            if (!isResultReady()) {
                String log = logPrefix + StringCrypto.decrypt("");
            } else {
                String log = logPrefix + StringCrypto.decrypt("");
            }

            requestState.fallbackLoaded = false;
            markAborted();

            if (requestState.sortEnabled) {
                requestState.startLoad();
            } else {
                requestState.dispatchFallback();
            }
        }
    }

    /**
     * 上报 ECPM 数据
     */
    protected void dispatchEcpmReport(Map<String, Double> ecpmMap, IAdListener listener) {
        String log = logPrefix + StringCrypto.decrypt("") + mapToJson(ecpmMap);

        AdRequestBuilder builder = AdRequestBuilder.create()
                .sceneId(requestState.sceneId)
                .positionId(requestState.positionId)
                .sessionId(requestState.sessionId)
                .context(requestState.adWorker.getContext())
                .channel(requestState.adWorker.getChannel())
                .priority(1)
                .ecpmMap(ecpmMap)
                .listener(listener)
                .build();

        requestStartTime = SystemClock.uptimeMillis();
        AdDispatcher.getInstance(requestState.context).dispatch(builder);
    }

    /**
     * 首次回调时开始竞价请求
     */
    @Override
    public void onStart() {
        if (!requestState.retryScheduled) {
            requestState.retryScheduled = true;
            String log = logPrefix + StringCrypto.decrypt("");
            startBidding();
        }
    }

    /**
     * 监听配置信息回调
     */
    @Override
    public void onConfigLoaded(PositionConfigBean bean) {
        String log = logPrefix + StringCrypto.decrypt("");
        requestState.handler.removeCallbacks(timeoutTask);

        if (timedOut) {
            String detail = logPrefix + StringCrypto.decrypt("");
            return;
        }

        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().size() == 0) {
            String detail = logPrefix + StringCrypto.decrypt("");
            onConfigFailed(-500, StringCrypto.decrypt(""));
        } else {
            if (requestState.targetGroup instanceof BaseAdPositionLoader) {
                String detail = logPrefix + StringCrypto.decrypt("");
                resultReady = true;
                long elapsed = SystemClock.uptimeMillis() - requestStartTime;
                BaseAdPositionLoader loader = (BaseAdPositionLoader) requestState.targetGroup;
                loader.reportRequestTime(elapsed);
                loader.loadWithConfig(bean);
                onLoadFailed();
            } else {
                String detail = logPrefix + StringCrypto.decrypt("");
                onConfigFailed(-500, StringCrypto.decrypt(""));
            }
        }
    }

    /**
     * 监听加载器校验通过回调
     */
    @Override
    public void onLoaderChecked() {
        AdLoader fallback = requestState.findLoader();
        requestState.fallbackLoaded = fallback != null;
        if (!requestState.fallbackLoaded) {
            requestState.obtainLoader(true);
        }
        requestState.startLoad();
    }

    /**
     * 校验广告是否允许加载
     */
    @Override
    public boolean checkCanLoad() {
        logPrefix = requestState.logPrefix;

        if (requestState.targetGroup == null) {
            markAborted();
        }

        String log = logPrefix + StringCrypto.decrypt("");

        if (requestState.isChainValid()) {
            String abortLog = logPrefix + StringCrypto.decrypt("");
            markAborted();
            onLoadFailed();
            return false;
        }

        return true;
    }

    /**
     * 开始竞价请求
     */
    public void startBidding() {
        if (!requestStarted.compareAndSet(false, true)) {
            return;
        }

        Map<String, Double> ecpmMap = collectEcpmBySource();
        dispatchEcpmReport(ecpmMap, this);

        requestState.handler.postDelayed(timeoutTask, 5000L);
    }

    /**
     * 获取重试任务
     */
    @Override
    public Runnable getRetryTask() {
        return () -> retryLoad();
    }

    /**
     * 监听配置信息回调失败
     */
    @Override
    public void onConfigFailed(int code, String msg) {
        String log = logPrefix + StringCrypto.decrypt("") + code + StringCrypto.decrypt("") + msg;

        requestState.handler.removeCallbacks(timeoutTask);

        if (timedOut) return;
        if (adWorker == null || adWorker.isReady()) return;

        long finishTime = SystemClock.uptimeMillis();

        StatisticsAdBean stat = new StatisticsAdBean();
        stat.setTargetAdWorkerHashCode(adWorker.hashCode());
        stat.setSessionId(requestState.sessionId);
        stat.setAdPosId(adWorker.getAdPosId());
        stat.setStartRequestTime(requestStartTime);
        stat.setFinishRequestTime(finishTime);
        stat.setStgType(StringCrypto.decrypt(""));
        stat.setConfigResultCode(code);
        stat.setConfigResultMessage(msg);
        stat.setAdError(StringCrypto.decrypt(""));
        stat.setLoadMode(adWorker.getLoadMode());
        stat.setAutoStrategyType(4);

        AdStatisticsReporter.report(stat);
        onLoadFailed();
    }
}
