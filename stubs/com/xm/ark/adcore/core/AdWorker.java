// Stand-in for the ad SDK's ad controller com.xm.ark.adcore.core.AdWorker (not served). load() asks the
// backend stand-in for the position's config (AdDispatcher) and hands it to the SDK's loader chain
// (AdLoaderStrategyFactory): the ad shown is the one the chain picked. AdSessionTracker records the load.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.AdDispatcher;
import com.xm.ark.adcore.ad.controller.AdRequestBuilder;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.IAdListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStrategyFactory;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.BiddingManager;
import com.xm.ark.adcore.ad.statistics.bean.StatRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener2 listener;
    private final IAdListener2 chainListener;
    private final String workerId = UUID.randomUUID().toString();
    private final AdSessionTracker tracker;
    private final Map<String, StatRecord> statRecords = new HashMap<>();
    private final Map<String, BiddingManager.BidResult> bidResults = new HashMap<>();
    private final Set<String> loadedPositions = new HashSet<>();
    private AdLoaderGroup loaderGroup;
    private AdLoader shownLoader;
    private int positionType;
    private boolean loaded;
    private boolean destroyed;

    /** The loaded ad. */
    public static final class AdHolder {
        private final AdInfo adInfo;

        AdHolder(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
        this.tracker = new AdSessionTracker(request.getAdPositionId());
        this.chainListener = new ChainListener();
    }

    public void load() {
        loadAd();
    }

    /** Reports an ad that is loaded and not shown yet, else loads one. */
    public void loadPushCacheSafe() {
        if (isReady()) {
            listener.onAdLoaded();
        } else {
            loadAd();
        }
    }

    /** The one load path: the position's config, then the loader chain. */
    protected void loadAd() {
        long start = SystemClock.uptimeMillis();
        loaded = false;
        tracker.onLoadStart(null, params);
        AdDispatcher.getInstance(context).dispatch(AdRequestBuilder.create().positionId(getAdPositionId())
                .sceneId(request.getAdPositionId()).context(context).listener(new IAdListener() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean bean) {
                        if (!destroyed) {
                            startChain(bean, SystemClock.uptimeMillis() - start);
                        }
                    }

                    @Override
                    public void onConfigFailed(int code, String msg) {
                        if (!destroyed) {
                            chainListener.onAdFailed(code + " " + msg);
                        }
                    }
                }).build());
    }

    private void startChain(PositionConfigBean bean, long configTimeCost) {
        positionType = bean.getAdPositionType();
        tracker.bindPositionConfig(bean, getAdPositionId());
        AdLoaderStrategyFactory.LoadRequest loadRequest = new AdLoaderStrategyFactory.LoadRequest();
        loadRequest.sourceTag = workerId;
        loadRequest.context = context;
        loadRequest.positionConfig = bean;
        loadRequest.worker = this;
        loadRequest.sceneRequest = request;
        loadRequest.sceneId = request.getAdPositionId();
        loadRequest.requestTimeCost = configTimeCost;
        loaderGroup = AdLoaderStrategyFactory.createStrategyChain(loadRequest);
        if (loaderGroup == null) {
            chainListener.onAdFailed("no loader for " + getAdPositionId());
        } else {
            loaderGroup.startLoad();
        }
    }

    /** The chain reported its ad and it is not shown yet. */
    public boolean isReady() {
        return !destroyed && loaded && getLoader() != null;
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    public void show(Activity activity, int orientation) {
        AdLoader loader = getLoader();
        if (destroyed || loader == null) {
            listener.onAdShowFailed(new ErrorInfo(-1, "no loaded ad"));
            return;
        }
        shownLoader = loader;
        loaded = false;
        loaderGroup.showAd(activity, orientation);
    }

    /**
     * Takes this position's ad from the cache when one is loaded and not shown yet, else loads one;
     * the caller shows it once it is reported loaded.
     */
    public void showCached() {
        loadPushCacheSafe();
    }

    public AdInfo getCurrentAdInfo() {
        AdLoader loader = getLoader();
        loader = loader != null ? loader : shownLoader;
        return loader == null ? null : loader.getAdInfo();
    }

    public AdHolder getAdHolder() {
        AdInfo info = getCurrentAdInfo();
        return info == null ? null : new AdHolder(info);
    }

    /** The position asked for, through the product-to-position map of the ad config. */
    public String getAdPositionId() {
        return AdConfigManager.getInstance().getProdPosId(request.getAdPositionId());
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public AdWorkerParams getWorkerParams() {
        return params;
    }

    public IAdListener2 getAdListener() {
        return chainListener;
    }

    public Context getContext() {
        return context;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        if (loaderGroup != null) {
            loaderGroup.destroy();
        }
        if (shownLoader != null) {
            shownLoader.destroy(); // the ad on screen goes too
        }
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getWorkerKey() {
        return getAdPositionId() + "_" + workerId;
    }

    public boolean isCompareEcpm() {
        return false;
    }

    public Double getCompareEcpm() {
        return null;
    }

    public void applyBidResult(String positionId, BiddingManager.BidResult result) {
        bidResults.put(positionId, result);
    }

    /** The bid result a group of the position handed on, or null. */
    public BiddingManager.BidResult getBidResult(String positionId) {
        return bidResults.get(positionId);
    }

    public void notifyPositionLoaded(String positionId) {
        loadedPositions.add(positionId);
    }

    public boolean hasCachedResult(String positionId) {
        return loadedPositions.contains(positionId);
    }

    /** The stand-in keeps no loaded ads across workers. */
    public boolean isCacheEnabled() {
        return false;
    }

    public String getCacheProductId() {
        return request.getAdProductId();
    }

    public String getCacheSceneKey() {
        return request.getAdPositionId();
    }

    public String getSharedPoolKey() {
        return getAdPositionId();
    }

    public void onLoaderReplaced(String sessionId, AdLoader loader) {
    }

    public AdLoader obtainLoader(boolean immediately, boolean cache) {
        return getLoader();
    }

    public AdLoader findLoader(String key, String positionId, int index) {
        return null;
    }

    public void detachLoader(String key, AdLoader loader) {
    }

    public int getChannel() {
        return positionType;
    }

    public String getAdPosId() {
        return getAdPositionId();
    }

    public int getLoadMode() {
        return 0;
    }

    /** The ad the chain picked and not shown yet, or null. */
    public AdLoader getLoader() {
        return loaderGroup == null ? null : loaderGroup.peekLoader();
    }

    public StatRecord findStatRecord(String requestKey) {
        StatRecord record = statRecords.get(requestKey);
        if (record == null) {
            record = new StatRecord();
            statRecords.put(requestKey, record);
        }
        return record;
    }

    public AdLoaderGroup getLoaderGroup() {
        return loaderGroup;
    }

    /** The chain's callbacks: the load result is recorded, then everything goes to the app's listener. */
    private final class ChainListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            loaded = true;
            tracker.onLoadSuccess(AdWorker.this, getLoader());
            listener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            tracker.onError(AdWorker.this, null, new ErrorInfo(-1, message));
            listener.onAdFailed(message);
        }

        @Override
        public void onAdShowed() {
            listener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            listener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            listener.onAdShowFailed(errorInfo);
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            listener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            listener.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            listener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            listener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            listener.onStimulateSuccess();
        }
    }
}
