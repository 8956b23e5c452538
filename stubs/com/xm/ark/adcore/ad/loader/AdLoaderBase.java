// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdLoaderBase: a loader group of one priority
// tier. startLoad() loads the tier's loaders together (with the group's timeout); when all have a result
// the best loaded one (ecpm, then priority, then weight) is the group's ad and the listener hears
// onAdLoaded; with none, the next tier (parentGroup) starts, and after the last one onAdFailed.
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Set;

public abstract class AdLoaderBase extends AdLoaderGroup {
    protected String logPrefix;
    protected int requestCount = 1;
    protected ObserverProvider observerProvider;
    protected String sessionId;
    protected AdWorker adWorker;
    protected final AdTimeTracker timeTracker;
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable groupTimeout = this::onGroupTimeout;
    private final int channel;
    private final long requestTime;

    /** Gives the observers registered for a position's groups. */
    public interface ObserverProvider {
        List<Observer> getObservers();
    }

    public AdLoaderBase(AdStrategyParams params) {
        super(params);
        logPrefix = "[" + positionId + ":" + priority + "] ";
        tag = logPrefix;
        sessionId = params.getSourceName();
        adWorker = params.getAdWorker();
        channel = params.getAdPositionType();
        requestTime = SystemClock.uptimeMillis();
        timeTracker = new AdTimeTracker(requestTime);
        timeTracker.sceneRequest = params.getBaseParams().sceneAdRequest;
        timeTracker.requestTimeCost = params.getBaseParams().requestConfigTimeCost;
        setTimeout(AdConfigManager.getInstance().getConfig(channel).timeout);
    }

    /** The ad position type, which keys the global config item. */
    public int getChannel() {
        return channel;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /** The loaders of this group, head first. */
    List<AdLoader> chain() {
        List<AdLoader> list = new ArrayList<>();
        Set<AdLoader> seen = new HashSet<>();
        for (AdLoader loader = headLoader; loader != null && seen.add(loader); loader = loader.getNextLoader()) {
            list.add(loader);
        }
        return list;
    }

    @Override
    public boolean isLoadable() {
        return !destroyed && !loadingStarted;
    }

    /** The best loaded ad of this tier, else of the next tiers. */
    @Override
    public AdLoader findNextLoader(boolean isPeek) {
        AdLoader best = pickBestLoader(chain());
        return best == null && parentGroup != null ? parentGroup.findNextLoader(isPeek) : best;
    }

    @Override
    public void showAd(Activity activity, int target) {
        AdLoader best = findNextLoader(false);
        if (best == null) {
            notifyShowFailed(new ErrorInfo(-1, "no loaded ad"));
        } else {
            best.show(activity);
        }
    }

    @Override
    public void startLoad() {
        if (destroyed || loadingStarted) {
            return;
        }
        loadingStarted = true;
        loadChain();
    }

    /** Loads every loader of the chain not loaded yet. */
    protected void loadChain() {
        List<AdLoader> loaders = chain();
        if (loaders.isEmpty()) {
            onLoadFinish();
            return;
        }
        if (timeoutMillis > 0) {
            timeoutHandler.postDelayed(groupTimeout, timeoutMillis);
        }
        for (AdLoader loader : loaders) {
            if (!shouldSkipLoader(loader)) {
                loader.load();
            }
        }
        onPostLoad();
    }

    protected boolean shouldSkipLoader(AdLoader loader) {
        return loader.hasCallLoad();
    }

    protected void onPostLoad() {
    }

    protected void onLoadSucceed(AdLoader loader) {
        reportLoaded(loader);
        checkLoadDone();
    }

    protected void onLoadFail(AdLoader loader) {
        runFailedOnUiThread(loader);
    }

    @Override
    protected void onLoadFailed(AdLoader loader) {
        checkLoadDone();
    }

    @Override
    protected void onLoadFailedMarked(AdLoader loader) {
        checkLoadDone();
    }

    /** Loaders with no answer by the group's timeout fail. */
    private void onGroupTimeout() {
        for (AdLoader loader : chain()) {
            if (!loader.mHasLoadResult) {
                loader.isTimeOut = true;
                loader.mHasLoadResult = true;
                dispatchFailed(loader);
            }
        }
    }

    public boolean isAllLoadFinished() {
        for (AdLoader loader : chain()) {
            if (!loader.mHasLoadResult && !loader.skipped) {
                return false;
            }
        }
        return true;
    }

    private void checkLoadDone() {
        if (!finished && loadingStarted && isAllLoadFinished()) {
            onLoadFinish();
        }
    }

    /** The tier is done: its best ad is the result, else the next tier loads. */
    protected void onLoadFinish() {
        if (finished) {
            return;
        }
        finished = true;
        timeoutHandler.removeCallbacks(groupTimeout);
        if (pickBestLoader(chain()) != null) {
            reportReady();
        } else if (parentGroup != null) {
            parentGroup.setLoaderState(loaderState); // the next tier belongs to the same request
            parentGroup.startLoad();
        } else {
            checkAdOwner();
        }
    }

    /** The request has its ad: the listener hears it. */
    protected void reportReady() {
        ready = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** The chain failed: the request's state reports it (its bidding ad, if one loaded), else the listener hears it. */
    @Override
    protected void onAllFailed() {
        if (loaderState != null) {
            loaderState.onAllFailed();
        } else if (adListener != null) {
            adListener.onAdFailed(tag + "no ad");
        }
    }

    public void release() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        release();
        super.destroy();
    }
}
