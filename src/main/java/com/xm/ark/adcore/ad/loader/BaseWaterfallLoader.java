package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.controller.ProdIdRequester;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.manager.BiddingManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringCrypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CallbackWrapper;
import unnamed.ChannelAdapter;
import unnamed.ChannelAdapterFactory;
import unnamed.TimeoutCallback;

/**
 * 按 ecpm 分层的瀑布流广告加载器。
 */
@SuppressWarnings("unchecked")
public abstract class BaseWaterfallLoader extends AdWaterfallBase {

    private static final class EcpmDescComparator implements Comparator<WaterfallItem> {
        @Override
        public int compare(WaterfallItem o1, WaterfallItem o2) {
            final double e1 = getEffectiveEcpm(o1.configItem);
            final double e2 = getEffectiveEcpm(o2.configItem);
            if (o1 == o2) {
                return 0;
            }
            return Double.compare(e2, e1);
        }
    }

    protected static double getEffectiveEcpm(PositionConfigBean.PositionConfigItem config) {
        double thirdEcpm = config.getThirdEcpm() == null ? 0 : config.getThirdEcpm();
        return thirdEcpm == 0 ? config.getRevealEcpm() : thirdEcpm;
    }

    private static final class WaterfallItem {
        private final AtomicBoolean dispatched = new AtomicBoolean(false);
        private PositionConfigBean.PositionConfigItem configItem;
        private BiddingManager.ChannelConfig channelConfig;
        private AutoStrategyConfig.EcpmGap ecpmRange;
        private int rank;
        private AdLoader loader;
    }

    protected final PositionConfigBean positionConfig;

    private final AtomicBoolean dispatching;

    private final AtomicBoolean cancelled;

    /**
     * 标记已经有结果的会话(loader)。
     */
    protected final Set<String> handledSessionIds;

    protected final Handler mainHandler;
    /** 后台分发进行中又收到结果时置位，分发结束后重新分发一次。 */
    protected final AtomicBoolean redispatchPending = new AtomicBoolean(false);

    private final ChannelAdapterFactory adapterFactory;
    protected BiddingManager.ChannelConfig fallbackResult;

    protected boolean preLoad;

    public BaseWaterfallLoader(AdStrategyParams config, PositionConfigBean positionConfig) {
        super(config);
        this.positionConfig = positionConfig;
        this.dispatching = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);
        this.handledSessionIds = new HashSet<>();
        this.mainHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message message) {
                if (message.what == MSG_REFRESH) {
                    startLoading();
                } else if (message.what == MSG_RESULT_LOADER_STATE) {
                    int state = message.arg1;
                    boolean succeed = state == 2;
                    int ecpmLevel = succeed ? message.arg2 : -1;
                    String positionId = (String) message.obj;
                    if (cancelled.get()) {
                        // 已有结果，不再分发
                        String log = StringCrypto.decrypt("") + positionId
                                + StringCrypto.decrypt("")
                                + StringCrypto.decrypt(succeed ? "" : "");
                        String msg = logPrefix + log
                                + StringCrypto.decrypt("");
                        checkLoadFinished();
                    } else {
                        Message action = obtainMessage(MSG_DISPATCH, ecpmLevel, 0, positionId);
                        action.sendToTarget();
                    }
                } else if (message.what == MSG_DISPATCH) {
                    String positionId = message.obj == null ? null : (String) message.obj;
                    int ecpmLevel = message.arg1;
                    if (!stopped) {
                        dispatchLoad(positionId, ecpmLevel);
                    }
                } else if (message.what == MSG_CHANNEL_TIMEOUT) {
                    AdLoader childLoader = (AdLoader) message.obj;
                    handleChannelTimeout(childLoader);
                }
            }
        };
        adapterFactory = new ChannelAdapterFactory();
    }

    private static final int MSG_REFRESH = 1;

    private static final int MSG_DISPATCH = 3;

    /**
     * 渠道加载超时消息
     */
    protected static final int MSG_CHANNEL_TIMEOUT = 4;

    private boolean isAllChannelsEmpty() {
        if (channelConfigs == null || channelConfigs.size() == 0) {
            return true;
        }
        boolean allEmpty = true;
        for (BiddingManager.ChannelConfig channelConfig : channelConfigs.values()) {
            if (channelConfig != null) {
                allEmpty = false;
                break;
            }
        }
        return allEmpty;
    }

    /**
     * 后台由此方法加载下一层。
     *
     * @param positionId 有结果的广告 id，为空表示没有具体的广告。
     */
    private void loadInBackground(final String positionId, final int ecpmLevel) {
        try {
            if (cancelled.get()) {
                if (LogUtils.isLogEnable()) {
                    String log = StringCrypto.decrypt("") + positionId
                            + StringCrypto.decrypt("")
                            + StringCrypto.decrypt(ecpmLevel > 0 ? "" : "");
                    String msg = logPrefix + log
                            + StringCrypto.decrypt("");
                }
                return;
            }
            //计算出本次要加载的范围
            int[] subList = computeLoadRange();
            if (subList != null) {
                loadRange(subList[0], subList[1]);
            }
            String msg = logPrefix + StringCrypto.decrypt("") + positionId
                    + StringCrypto.decrypt("");
        } finally {
            dispatching.compareAndSet(true, false);
        }
        if (redispatchPending.compareAndSet(true, false)) {
            if (cancelled.get()) {
                return;
            }
            String msg = logPrefix
                    + StringCrypto.decrypt("");
            // 分发期间又收到结果，重新分发一次
            mainHandler.obtainMessage(MSG_DISPATCH, -1, 0, null).sendToTarget();
        }
    }

    /**
     * 找到第一个已加载成功且未超时的层级。
     *
     * @return 该层级的 rank，没找到则返回 -1。
     */
    private int findFirstLoadedRank() {
        for (WaterfallItem item : waterfallItems) {
            if (item.loader.mHasLoadResult && item.loader.loadSucceed && !item.loader.isChannelTimeout()) {
                String msg = logPrefix
                        + StringCrypto.decrypt("")
                        + item.loader.getEcpm() + StringCrypto.decrypt("")
                        + item.rank + StringCrypto.decrypt("");
                return item.rank;
            }
        }
        return -1;
    }

    /**
     * 处理渠道超时
     *
     * @param childLoader 超时的渠道实例
     */
    private void handleChannelTimeout(AdLoader childLoader) {
        String msg = logPrefix + StringCrypto.decrypt("")
                + childLoader.getPositionId()
                + StringCrypto.decrypt("");
        // 将渠道设置为超时状态
        childLoader.onChannelTimeout();
        recordLoaderResult(childLoader, false);
        dispatchWaterfall(childLoader);
        String msg1 = logPrefix + StringCrypto.decrypt("");
        loadNextLoader();
    }

    /**
     * 渠道有结果后移除它的超时消息
     *
     * @param childLoader 渠道实例
     */
    private void removeTimeoutMessage(AdLoader childLoader) {
        getHandler().removeMessages(MSG_CHANNEL_TIMEOUT, childLoader);
    }

    /**
     * 分发瀑布流请求：按层级顺序查找已分发且加载成功的层级作为结果。
     */
    private boolean dispatchWaterfall(final AdLoader parentLoader) {
        String parentPositionId = "";
        if (parentLoader != null) {
            parentPositionId = parentLoader.getPositionId();
        }
        if (isLogEnabled()) {
            String msg = logPrefix + StringCrypto.decrypt("") + parentPositionId
                    + StringCrypto.decrypt("");
        }

        if (waterfallItems == null || waterfallItems.size() == 0 || cancelled.get()) {
            if (isLogEnabled()) {
                String msg = logPrefix + StringCrypto.decrypt("") + parentPositionId
                        + StringCrypto.decrypt("");
            }
            return true;
        }
        WaterfallItem winnerItem = null;
        boolean afterRank = false;
        int lastRank = 0;
        for (WaterfallItem item : waterfallItems) {
            int thisRank = item.rank;
            if (afterRank) {
                if (isLogEnabled()) {
                    String msg = logPrefix
                            + StringCrypto.decrypt("") + lastRank
                            + StringCrypto.decrypt("");
                }
                if (lastRank != thisRank) {
                    if (isLogEnabled()) {
                        String msg = logPrefix + StringCrypto.decrypt("") + lastRank
                                + StringCrypto.decrypt("");
                    }
                    // 已经检查完了此层级
                    break;
                }
            }
            if (item.dispatched.get()) {
                if (item.loader.mHasLoadResult) {
                    if (item.loader.loadSucceed) {
                        if (isLogEnabled()) {
                            String reason = describeLoaderState(item.loader);
                            String msg = logPrefix + StringCrypto.decrypt("")
                                    + item.loader.getPositionId()
                                    + StringCrypto.decrypt("") + thisRank
                                    + StringCrypto.decrypt("") + reason
                                    + StringCrypto.decrypt("");
                        }
                        winnerItem = item;
                        break;
                    }
                    if (isLogEnabled()) {
                        String reason = describeLoaderState(item.loader);
                        String msg = logPrefix + StringCrypto.decrypt("")
                                + item.loader.getPositionId()
                                + StringCrypto.decrypt("") + thisRank
                                + StringCrypto.decrypt("") + reason;
                    }
                    // 有结果，但是没成功，继续找
                    lastRank = thisRank;
                    continue;
                }
                if (isLogEnabled()) {
                    String msg = logPrefix + StringCrypto.decrypt("")
                            + item.loader.getPositionId()
                            + StringCrypto.decrypt("") + thisRank
                            + StringCrypto.decrypt("");
                }
            } else if (isLogEnabled()) {
                String msg = logPrefix + StringCrypto.decrypt("")
                        + item.loader.getPositionId()
                        + StringCrypto.decrypt("") + thisRank
                        + StringCrypto.decrypt("");
            }

            afterRank = true;
            lastRank = thisRank;
        }

        if (winnerItem != null) {
            AdLoader winnerLoader = winnerItem.loader;
            cancelled.set(true);
            String msg1 = logPrefix
                    + StringCrypto.decrypt("")
                    + winnerLoader.getPositionId() + StringCrypto.decrypt("")
                    + winnerLoader.ecpmIndex + StringCrypto.decrypt("")
                    + winnerLoader.getEcpm()
                    + StringCrypto.decrypt("");
            AdLoader loader = waterfallHead;
            while (loader != null) {
                AdLoader next = loader.getNextLoader();
                if (loader.hasCallLoad()) {
                    // 已经执行过加载的不再执行
                } else {
                    markLoaderCalled(loader, true);
                    if (isLogEnabled()) {
                        String msg2 = logPrefix
                                + StringCrypto.decrypt("")
                                + loader.getPositionId()
                                + StringCrypto.decrypt("")
                                + loader.ecpmIndex
                                + StringCrypto.decrypt("");
                    }
                }
                loader = next;
            }
        }
        return winnerItem != null;
    }

    private Map<String, Double> buildPlatformEcpmMap() {
        Map<String, Double> ecpmMap = new HashMap<String, Double>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                ecpmMap.put(item.getAdPlatform(), 0D);
            }
        }
        return ecpmMap;
    }

    private BiddingManager.ChannelConfig findChannelConfig(String adId) {
        boolean hasAdsConfig = channelConfigs.containsKey(adId);
        String channelAdId = adId;
        if (!hasAdsConfig) {
            channelAdId = StringCrypto.decrypt("");
        }
        return channelConfigs.get(channelAdId);
    }

    private String describeLoaderState(AdLoader loader) {
        String situation = "";
        if (loader.isChannelTimeout()) {
            situation = StringCrypto.decrypt("");
        }
        if (loader.mHasLoadResult) {
            if (loader.loadSucceed) {
                situation += StringCrypto.decrypt("");
            } else if (loader.isParentHasProcess()) {
                situation += StringCrypto.decrypt("");
            } else {
                situation += StringCrypto.decrypt("");
            }
        } else if (!loader.hasCallLoad()) {
            situation += StringCrypto.decrypt("");
        } else {
            situation += StringCrypto.decrypt("");
        }
        return situation;
    }

    protected final String logTag = StringCrypto.decrypt("") + strategyKey;

    private void reportLoadState(boolean fallback) {
        if (getFallbackCallback() != null) {
            getFallbackCallback().onLoadState(positionId, fallback);
        }
    }

    private Handler getHandler() {
        return mainHandler;
    }

    private void scheduleTimeout(AdLoader childLoader) {
        Handler handler = getHandler();
        Message msg = handler.obtainMessage(MSG_CHANNEL_TIMEOUT, childLoader);
        handler.sendMessageDelayed(msg, channelTimeoutMillis);
    }

    private void deliverResult(final ResultCallback<Boolean> result, final Boolean succeed) {
        result.onResult(succeed);
        startWaterfallWhenReady();
    }

    private void onPreloadResult(Boolean hasCache) {
        reportLoadState(BiddingManager.isFallbackEnabled(appContext));
        applyEcpmResults(buildPlatformEcpmMap(), this);
        preloadDone = true;
    }

    @Override
    protected boolean shouldSkipLoader(AdLoader sub) {
        return super.shouldSkipLoader(sub) || sub.isChannelTimeout();
    }

    @MainThread
    protected void startLoading() {
        loaderCache.clear();
        if (shouldLoadDirectly()) {
            String msg = logPrefix
                    + StringCrypto.decrypt("");
            startLoad();
            return;
        }

        recordEmptyResult();
        loadSession.firstLoader = waterfallHead;
    }

    /**
     * 找到第一个尚未分发或尚无结果的层级。
     *
     * @param loadedRank 已成功层级的 rank，大于 0 时只在它之前查找
     */
    protected WaterfallItem findItemByRank(final int loadedRank) {
        WaterfallItem firstPending = null;
        for (WaterfallItem item : waterfallItems) {
            if (!item.dispatched.get()) {
                firstPending = item;
                break;
            }
            if (!item.loader.mHasLoadResult) {
                firstPending = item;
                break;
            }
            if (loadedRank > 0 && item.rank > loadedRank) {
                firstPending = null;
                String msg = logPrefix
                        + StringCrypto.decrypt("");
                break;
            }
        }
        return firstPending;
    }

    /**
     * 需要等待预加载配置时返回 true，否则 false。
     */
    protected boolean waitForStrategyConfig() {
        if (!isCacheDisabled() && loadType == 1 && !preloadDone) {
            String msg = logPrefix
                    + StringCrypto.decrypt("");
            ResultCallback<Boolean> preloadCallback = (result) -> {
                onPreloadResult(result);
            };
            AutoStrategyConfig strategyConfig = AdConfigCache.getAutoStrategyConfig();
            if (strategyConfig == null && !ProdIdRequester.getInstance().isRequestFinished()) {
                // 等待配置请求完成，最多 60 秒
                ResultCallback<Boolean> realPreloadCallback = (hasCache) -> {
                    deliverResult(preloadCallback, hasCache);
                };
                CallbackWrapper wrappedCallback = new CallbackWrapper(realPreloadCallback);
                TimeoutCallback timeoutCallback = new TimeoutCallback(wrappedCallback, 60, false);
                timeoutCallback.setOnFinish(() -> {
                    ProdIdRequester.getInstance().removeCallback(timeoutCallback);
                });
                ProdIdRequester.getInstance().addCallback(timeoutCallback);
                return true;
            } else {
                preloadCallback.onResult(strategyConfig != null);
            }
        }
        return false;
    }

    protected List<WaterfallItem> waterfallItems;

    @Override
    public void release() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        handledSessionIds.clear();
        waterfallItems = null;
        super.release();
    }

    /**
     * 加载器回调后检查瀑布流是否已有结果。
     *
     * @param sub 当前加载或超时的加载器
     */
    @Override
    protected boolean onLoaderCheck(AdLoader sub) {
        return dispatchWaterfall(sub);
    }

    private static final int MSG_RESULT_LOADER_STATE = 2;

    protected void dispatchLoad(String positionId, int ecpmLevel) {
        if (dispatching.compareAndSet(false, true)) {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(positionId)) {
                String detail = "";
                if (ecpmLevel > 0) {
                    detail = StringCrypto.decrypt("") + ecpmLevel
                            + StringCrypto.decrypt("");
                } else {
                    detail = StringCrypto.decrypt("");
                }
                String msg1 = logPrefix + StringCrypto.decrypt("") + positionId
                        + StringCrypto.decrypt("") + detail;
            }
            ThreadUtils.runInGlobalWorkThread(() -> {
                loadInBackground(positionId, ecpmLevel);
            });
        } else {
            if (LogUtils.isLogEnable() && !TextUtils.isEmpty(positionId)) {
                String detail = "";
                if (ecpmLevel > 0) {
                    detail = StringCrypto.decrypt("") + ecpmLevel
                            + StringCrypto.decrypt("");
                } else {
                    detail = StringCrypto.decrypt("");
                }
                String msg2 = logPrefix
                        + StringCrypto.decrypt("")
                        + positionId + StringCrypto.decrypt("") + detail;
            }
            redispatchPending.set(true);
        }
    }

    @Override
    protected void onLoadSucceed(AdLoader sub) {
        removeTimeoutMessage(sub);
        dispatchWaterfall(sub);
        super.onLoadSucceed(sub);
        recordLoaderResult(sub, true);
    }

    @Override
    protected void onLoadFail(AdLoader sub) {
        removeTimeoutMessage(sub);
        dispatchWaterfall(sub);
        super.onLoadFail(sub);
        recordLoaderResult(sub, false);
    }

    @Override
    public void onFlagChanged(boolean flag) {
    }

    /**
     * ecpmIndex 不同时按 ecpmIndex 比较，相同时按在瀑布流中的位置比较。
     *
     * @param sub           当前加载器
     * @param had           已有的加载器
     */
    @Override
    protected boolean ranksAfter(AdLoader sub, AdLoader had) {
        if (sub.ecpmIndex == had.ecpmIndex) {
            int subRank = 0;
            int hadRank = 0;
            int index = 0;
            for (WaterfallItem item : waterfallItems) {
                index++;
                if (item.loader == sub) {
                    subRank = index;
                } else if (item.loader == had) {
                    hadRank = index;
                }
                if (subRank > 0 && hadRank > 0) {
                    // 找到了两个位置，结束
                    break;
                }
            }
            return subRank > hadRank;
        } else {
            return sub.ecpmIndex > had.ecpmIndex;
        }
    }

    /**
     * 为排好序的层级创建加载器，生成瀑布流列表。
     */
    @WorkerThread
    protected void createWaterfallLoaders(List<WaterfallItem> items) {
        String msg = logPrefix + StringCrypto.decrypt("");

        List<WaterfallItem> enableItems = new ArrayList<>();
        GlobalConfigBean.ConfigItem globalConfig =
                AdConfigManager.getInstance().getConfig(getChannel());

        AdItemFilter filter = AdCoreSdk.isStatisticsEnabled() ? new DebugAdItemFilter() : null;
        LoadCollector loadCollector = new LoadCollector(getLoaderGroup());
        AdLoaderStrategyFactory.LoadRequest param = buildStrategyParams();
        boolean hasFilteredItem = false;

        for (WaterfallItem item : items) {
            AdLoaderStrategyFactory.LoaderResult loaderResult = AdLoaderStrategyFactory.loadItem(param, item.configItem, globalConfig, filter);
            hasFilteredItem |= loaderResult.filtered;

            AdLoader loader = loaderResult.loader;
            if (loader == null) {
                continue;
            }
            loader.appendAutoStrategyStatistics(item.channelConfig, item.ecpmRange);

            loader.ecpmIndex = item.rank;
            item.loader = loader;
            enableItems.add(item);
            loadCollector.add(loader);
            registerLoader(loader);
        }

        if (hasFilteredItem) {
            Toast.makeText(AdCoreSdk.getApplication(),
                    StringCrypto.decrypt(""),
                    Toast.LENGTH_SHORT).show();
        }

        if (isLogEnabled() && enableItems.size() > 0) {
            for (WaterfallItem w : enableItems) {
                String msg3 = logPrefix
                        + StringCrypto.decrypt("")
                        + w.configItem.getAdId() + StringCrypto.decrypt("")
                        + w.loader.getEcpm() + StringCrypto.decrypt("")
                        + w.loader.ecpmIndex + StringCrypto.decrypt("");
            }
        }

        waterfallItems = Collections.unmodifiableList(enableItems);
        getFallbackCallback().onWaterfallSize(positionId, waterfallItems.size());
        String msg4 = logPrefix + StringCrypto.decrypt("");
    }

    protected AdLoaderStrategyFactory.LoadRequest buildStrategyParams() {
        AdLoaderStrategyFactory.LoadRequest param = new AdLoaderStrategyFactory.LoadRequest();
        param.sourceTag = positionId;
        param.preLoad = preLoad;
        param.context = context;
        param.positionConfig = positionConfig;
        param.worker = adWorker;
        param.sceneRequest = timeTracker.getSceneRequest();
        param.requestTimeCost = timeTracker.getRequestTimeCost();
        return param;
    }

    protected boolean isLogEnabled() {
        return LogUtils.isLogEnable();
    }

    @WorkerThread
    protected List<WaterfallItem> buildWaterfallItems() {
        String msg = logPrefix + StringCrypto.decrypt("");

        List<WaterfallItem> enableItems = new ArrayList<>();
        final ArrayList<PositionConfigBean.PositionConfigItem> confItems = positionConfig.getAdConfig();
        if (confItems != null && confItems.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : confItems) {
                double revealEcpm = getEffectiveEcpm(item);
                final BiddingManager.ChannelConfig channelConfig = findChannelConfig(item.getAdPlatform());
                AutoStrategyConfig.EcpmGap range = null;
                if (channelConfig != null) {
                    range = BiddingManager.findEcpmGap(revealEcpm, channelConfig);
                }

                if (range != null && channelConfig.winPrice > 0 && revealEcpm < channelConfig.winPrice) {
                    // ecpm 低于胜价，跳过
                    String msg1 = logPrefix + StringCrypto.decrypt("")
                            + item.getAdId() + StringCrypto.decrypt("")
                            + channelConfig.priceRatio
                            + StringCrypto.decrypt("")
                            + revealEcpm
                            + StringCrypto.decrypt("")
                            + channelConfig.winPrice
                            + StringCrypto.decrypt("");
                    continue;
                }

                if (range != null) {
                    final WaterfallItem waterfallItem = new WaterfallItem();
                    waterfallItem.channelConfig = channelConfig;
                    waterfallItem.configItem = item;
                    waterfallItem.ecpmRange = range;
                    enableItems.add(waterfallItem);

                    if (isLogEnabled()) {
                        String msg3 = logPrefix + StringCrypto.decrypt("")
                                + item.getAdId() + StringCrypto.decrypt("")
                                + item.getAdPlatform()
                                + StringCrypto.decrypt("") + revealEcpm
                                + StringCrypto.decrypt("") + channelConfig.priceRatio
                                + StringCrypto.decrypt("")
                                + range.getEcpmGapLow()
                                + StringCrypto.decrypt("")
                                + range.getEcpmGapHigh()
                                + StringCrypto.decrypt("");
                    }
                } else if (channelConfig == null) {
                    if (isLogEnabled()) {
                        String msg3 = logPrefix + StringCrypto.decrypt("")
                                + item.getAdId() + StringCrypto.decrypt("")
                                + item.getAdPlatform()
                                + StringCrypto.decrypt("") + revealEcpm
                                + StringCrypto.decrypt("")
                                + item.getAdPlatform()
                                + StringCrypto.decrypt("");
                    }
                } else {
                    if (isLogEnabled()) {
                        String msg3 = logPrefix + StringCrypto.decrypt("")
                                + item.getAdId() + StringCrypto.decrypt("")
                                + item.getAdPlatform()
                                + StringCrypto.decrypt("") + revealEcpm
                                + StringCrypto.decrypt("") + channelConfig.priceRatio
                                + StringCrypto.decrypt("");
                    }
                }
            }
        }

        // 默认按 ecpm 由大到小排列
        Collections.sort(enableItems, new EcpmDescComparator());

        // ecpm 相同的层级共用一个 rank
        int index = 0;
        double lastEcpm = -999;
        for (WaterfallItem item : enableItems) {
            double ecpm = getEffectiveEcpm(item.configItem);
            if (lastEcpm != ecpm) {
                index++;
            }
            item.rank = index;
            if (isLogEnabled()) {
                String msg6 = logPrefix + StringCrypto.decrypt("")
                        + item.configItem.getAdId() + StringCrypto.decrypt("")
                        + ecpm + StringCrypto.decrypt("")
                        + index;
            }
            lastEcpm = ecpm;
        }
        String msg8 = logPrefix
                + StringCrypto.decrypt("")
                + enableItems.size();
        return enableItems;
    }

    @WorkerThread
    protected int[] computeLoadRange() {
        int[] result = new int[2];

        int loadedRank = findFirstLoadedRank();

        WaterfallItem firstPending = findItemByRank(loadedRank);
        if (firstPending == null) {
            // 没有需要加载的层级
            if (LogUtils.isLogEnable()) {
                int lastLevel = loadedRank == -1 ? waterfallItems.get(waterfallItems.size() - 1).rank :
                        loadedRank;
                String detail = "";
                if (loadedRank > 0) {
                    detail = StringCrypto.decrypt("") + lastLevel
                            + StringCrypto.decrypt("");
                } else {
                    detail = StringCrypto.decrypt("");
                }
                String msg = logPrefix + detail
                        + StringCrypto.decrypt("");
            }
            return null;
        }
        if (loadedRank > 0) {
            // 只加载已成功层级之前的层级
            result[0] = firstPending.rank;
            result[1] = loadedRank;

            return result;
        }
        final int startLevel = firstPending.rank;
        // 未下发全局配置时默认并发 3 层
        final GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        int dropNum = globalConfig != null ? globalConfig.waterfallDropNum : 3;
        final int rangeEnd = Math.min(waterfallItems.get(waterfallItems.size() - 1).rank, startLevel + dropNum);
        if (LogUtils.isLogEnable()) {
            String msg = logPrefix
                    + StringCrypto.decrypt("")
                    + firstPending.loader.getPositionId() + StringCrypto.decrypt("")
                    + firstPending.loader.getEcpm() + StringCrypto.decrypt("") + startLevel
                    + StringCrypto.decrypt("") + dropNum
                    + StringCrypto.decrypt("") + startLevel
                    + StringCrypto.decrypt("") + rangeEnd
                    + StringCrypto.decrypt("");
        }
        result[0] = startLevel;
        result[1] = rangeEnd;
        return result;
    }

    protected ChannelAdapter getAdapter(AdLoader loader) {
        return adapterFactory.getAdapter(loader);
    }

    protected void reportBestLoader() {
        if (getFallbackCallback() != null) {
            getFallbackCallback().onBestResult(positionId, fallbackResult);
        }
    }

    @Override
    public void startWaterfallWhenReady() {
        String msg = logPrefix
                + StringCrypto.decrypt("");
        handledSessionIds.clear();
        mainHandler.removeCallbacksAndMessages(null);
        if (waitForStrategyConfig()) {
            fallbackResult = BiddingManager
                    .ChannelConfig.create(appContext, 0D, 0D, StringCrypto.decrypt(""));
            return;
        }
        if (isAllChannelsEmpty()) {
            String msg2 = StringCrypto.decrypt("");
            reportBestLoader();
            startLoad();
            return;
        }
        ThreadUtils.runInGlobalWorkThread(() -> {
            startWaterfall();
        });
    }

    private void startWaterfall() {
        createWaterfallLoaders(buildWaterfallItems());
        postRefresh();
    }

    @Override
    protected void onLoadFinish() {
        if (isLogEnabled()) {
            String startLog = logPrefix
                    + StringCrypto.decrypt("");
            AdLoader loader = waterfallHead;
            AdLoader next = null;
            while (loader != null) {
                String reason = describeLoaderState(loader);
                next = loader.getNextLoader();
                String loaderLog = logPrefix + StringCrypto.decrypt("")
                        + loader.getPositionId()
                        + StringCrypto.decrypt("") + loader.ecpmIndex
                        + StringCrypto.decrypt("") + reason;
                loader = next;
            }
            if (currentLoader != null) {
                String currentLog = logPrefix
                        + StringCrypto.decrypt("")
                        + currentLoader.getPositionId()
                        + StringCrypto.decrypt("") + currentLoader.ecpmIndex
                        + StringCrypto.decrypt("") + currentLoader.getEcpm()
                        + StringCrypto.decrypt("");
            }
            String endLog = logPrefix
                    + StringCrypto.decrypt("");
        }
        super.onLoadFinish();
    }

    /**
     * 同一会话的结果可能多次返回，用此方法判断是否已记录过。
     *
     * @return true为已记录过，否则false。
     */
    protected boolean isSessionHandled(AdLoader loader) {
        final String key = loader.getSourceSessionId();
        return handledSessionIds.contains(key);
    }

    @Override
    protected boolean shouldLoadDirectly() {
        if (!super.shouldLoadDirectly()) {
            if (waterfallItems != null && waterfallItems.size() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostLoad() {
    }

    @Override protected void onCancel() {
        cancelled.set(true);
    }

    protected void recordEmptyResult() {
        logBuffer.append(StringCrypto.decrypt(""));
        dispatchLoad(null, -1);
    }

    protected void postRefresh() {
        if (!stopped) {
            mainHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * 对 rank 在 [start, end] 内尚未分发的层级发起加载。
     */
    protected void loadRange(int start, int end) {
        for (WaterfallItem item : waterfallItems) {
            if (item.rank < start || item.rank > end) {
                continue;
            }
            if (item.dispatched.get()) {
                if (isLogEnabled()) {
                    String reason = describeLoaderState(item.loader);
                    String msg = logPrefix + StringCrypto.decrypt("")
                            + item.loader.getPositionId()
                            + StringCrypto.decrypt("") + item.rank
                            + StringCrypto.decrypt("") + reason
                            + StringCrypto.decrypt("");
                }
            } else {
                ChannelAdapter adapter = getAdapter(item.loader);
                if (adapter.tryLoad(item.loader)) {
                    getFallbackCallback().onChannelLoadStart(positionId);
                    item.dispatched.set(true);
                    scheduleTimeout(item.loader);
                    String msg = logPrefix + StringCrypto.decrypt("")
                            + item.loader.getPositionId()
                            + StringCrypto.decrypt("") + item.rank
                            + StringCrypto.decrypt("") + adapter.getChannelName()
                            + StringCrypto.decrypt("");
                } else {
                    String msg = logPrefix + StringCrypto.decrypt("")
                            + item.loader.getPositionId()
                            + StringCrypto.decrypt("") + item.rank
                            + StringCrypto.decrypt("") + adapter.getChannelName()
                            + StringCrypto.decrypt("");
                }
            }
        }
    }

    /**
     * 全部加载器都有结果时结束加载。
     */
    protected void checkLoadFinished() {
        if (isAllLoadFinished()) {
            String msg = logPrefix
                    + StringCrypto.decrypt("");
            onLoadFinish();
        }
    }

    protected void recordLoaderResult(AdLoader loader, boolean succeed) {
        if (isSessionHandled(loader)) {
            // 有可能多次返回相同的结果，这里只需要处理第一次
            return;
        }
        handledSessionIds.add(loader.getSourceSessionId());

        ChannelAdapter adapter = getAdapter(loader);
        adapter.onLoadResult(loader, succeed);
        mainHandler.obtainMessage(MSG_RESULT_LOADER_STATE, succeed ? 2 : 1, loader.ecpmIndex, loader.getPositionId())
                .sendToTarget();
    }

}
