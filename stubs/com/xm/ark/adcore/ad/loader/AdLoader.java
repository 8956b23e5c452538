// Stand-in for the ad SDK's single-network loader com.xm.ark.adcore.ad.loader.AdLoader: one ad id of one
// ad source, a link of its group's chain. load() asks the source for the ad (loadAd), and the result goes
// to the group (AdLoaderBase.onLoadSucceed / onLoadFail); show() shows the loaded ad.
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.BiddingManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.UUID;

public abstract class AdLoader {
    public boolean hasCallBackADLoadORADFailed;
    public boolean mHasLoadResult;
    public boolean loadSucceed;
    public boolean isTimeOut;
    public int ecpmIndex;

    protected final Context context;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem config;
    protected final IAdListener listener;
    protected final AdWorkerParams params;
    protected final String sceneId;
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    private final String sourceSessionId = UUID.randomUUID().toString();
    private AdLoaderGroup parentGroup;
    private AdLoader nextLoader;
    private AdLoader preLoader;
    private AdWorker targetWorker;
    private String sessionId;
    private boolean parentHasProcess;
    private boolean channelTimeout;
    private boolean callLoad;
    private boolean hasTransferShow;
    private boolean needRecordShowCount;
    boolean skipped;
    int currentIndex;
    PositionConfigBean limitConfig;
    SceneAdRequest sceneAdRequest;
    long requestConfigTimeCost;
    int cacheExpireTime;
    long bidTimeout;
    boolean bidAutoStatistics;
    AutoStrategyConfig.EcpmGap ecpmGap;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                       AdWorkerParams params, String sceneId) {
        this.context = context;
        this.source = source;
        this.config = config;
        this.listener = listener;
        this.params = params;
        this.sceneId = sceneId;
        statisticsAdBean.adPosId = config.getAdId();
        statisticsAdBean.sourceId = source.getSourceType();
        statisticsAdBean.adEcpm = getEcpm();
        statisticsAdBean.adEcpmReveal = config.getRevealEcpm();
    }

    /** Asks the source for the ad; the answer goes to onLoadResult. */
    protected abstract void loadAd();

    /** Shows the loaded ad over the activity. */
    protected abstract void showAd(Activity activity);

    /** The loaded ad, or null. */
    public abstract AdInfo getAdInfo();

    public void load() {
        callLoad = true;
        loadAd();
    }

    /** The source's answer. An answer after a timeout is dropped. */
    protected void onLoadResult(boolean succeed) {
        if (isTimeOut || mHasLoadResult) {
            return;
        }
        mHasLoadResult = true;
        loadSucceed = succeed;
        statisticsAdBean.trueEcpm = succeed ? getEcpm() : 0;
        if (parentGroup instanceof AdLoaderBase) {
            if (succeed) {
                ((AdLoaderBase) parentGroup).onLoadSucceed(this);
            } else {
                ((AdLoaderBase) parentGroup).onLoadFail(this);
            }
        }
    }

    public void show(Activity activity) {
        hasTransferShow = true;
        if (needRecordShowCount) {
            ShowCountRecorder.getInstance().record(config.getRecordShowCountKey());
        }
        showAd(activity);
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getPositionId() {
        return config.getAdId();
    }

    public int getPositionType() {
        return config.getAdPositionType();
    }

    public AdLoaderGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderGroup group) {
        parentGroup = group;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader loader) {
        nextLoader = loader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader loader) {
        preLoader = loader;
    }

    /** Leaves the chain and its group. */
    public void disconnect() {
        parentGroup = null;
        nextLoader = null;
        preLoader = null;
    }

    public long getWeightL() {
        return config.weight;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker, String sourceTag) {
        targetWorker = worker;
    }

    /** The source's price: the third-party ecpm when set, else the revealed one. */
    public double getEcpm() {
        Double third = config.getThirdEcpm();
        return third != null && third > 0 ? third : config.getRevealEcpm();
    }

    public double getEcpmByProperty() {
        return getEcpm();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void destroy() {
        disconnect();
        hasTransferShow = true;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public int getPriorityS() {
        return config.getPriorityS();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLimitConfig(PositionConfigBean limitConfig) {
        this.limitConfig = limitConfig;
    }

    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    public boolean isSupportPreLoad() {
        return true;
    }

    public void fixBidAutoStatistics(boolean autoStatistics) {
        bidAutoStatistics = autoStatistics;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.requestConfigTimeCost = requestConfigTimeCost;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void fixBidAlgorithmStatistics(long timeoutMs) {
        bidTimeout = timeoutMs;
    }

    public boolean isChannelTimeout() {
        return channelTimeout;
    }

    /** The channel gave no answer in time: this loader counts as failed. */
    public void onChannelTimeout() {
        channelTimeout = true;
        isTimeOut = true;
        mHasLoadResult = true;
        loadSucceed = false;
    }

    public boolean hasCallLoad() {
        return callLoad;
    }

    /** Marks the loader called without loading it: it counts as done. */
    void skip() {
        callLoad = true;
        skipped = true;
    }

    public void appendAutoStrategyStatistics(BiddingManager.ChannelConfig channelConfig, AutoStrategyConfig.EcpmGap gap) {
        ecpmGap = gap;
        statisticsAdBean.autoStrategyType = channelConfig == null ? 0 : 1;
    }

    public boolean isBiddingMode() {
        return config.bidding;
    }

    public boolean isMultilevelMode() {
        return false;
    }

    public AdSource getSource() {
        return source;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return isBiddingMode() && loadSucceed;
    }
}
