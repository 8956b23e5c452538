// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.LoaderState: the priority-0 state of a request
// that first loads the loaders that price themselves (header bidding). Their first answer starts its
// AdRequestTask, which reports the bids and gets the position config for the attached group chain
// (targetGroup); the best ad of both is shown.
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class LoaderState extends AdLoaderBase {
    public boolean isLoadable;
    public AdLoaderGroup targetGroup;
    public String sceneId;
    public boolean retryScheduled;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private LoaderStrategy strategy;
    private final AdRequestTask task;

    LoaderState(AdStrategyParams params) {
        super(params);
        sceneId = params.getSceneId();
        task = new AdRequestTask(this);
    }

    public AdLoaderGroup getTarget() {
        return targetGroup;
    }

    public void attachGroup(AdLoaderGroup group) {
        targetGroup = group;
    }

    public int getBestWaiting() {
        return bestWaiting;
    }

    public void setStrategy(LoaderStrategy strategy) {
        this.strategy = strategy;
    }

    /** Goes on with the attached groups, or fails when there are none. */
    void dispatchFallback() {
        if (targetGroup != null) {
            targetGroup.startLoad();
        } else {
            onAllFailed();
        }
    }

    /** The chain failed: a loaded bidding ad is the request's ad, else the request fails. */
    @Override
    protected void onAllFailed() {
        if (pickBestLoader(chain()) == null) {
            super.onAllFailed();
        } else {
            reportReady();
        }
    }

    /** A cached loader put at the head, or null. */
    AdLoader findLoader() {
        return loadFromCache(null) ? headLoader : null;
    }

    /** Loads the bidding loaders; the task retries the bid request after the best-waiting time. */
    @Override
    public void startLoad() {
        if (finished) {
            dispatchFallback();
            return;
        }
        if (loadingStarted || !task.checkCanLoad()) {
            return;
        }
        loadingStarted = true;
        handler.postDelayed(task.getRetryTask(), bestWaiting);
        loadChain();
    }

    @Override
    protected void onLoadSucceed(AdLoader loader) {
        reportLoaded(loader);
        task.onStart();
    }

    @Override
    protected void onLoadFailed(AdLoader loader) {
        task.onStart();
    }

    @Override
    protected void onLoadFailedMarked(AdLoader loader) {
        task.onStart();
    }

    /** The best loaded ad of the bidding loaders and of the attached groups. */
    @Override
    public AdLoader findNextLoader(boolean isPeek) {
        List<AdLoader> candidates = chain();
        AdLoader target = targetGroup == null ? null : targetGroup.findNextLoader(isPeek);
        if (target != null) {
            candidates.add(target);
        }
        return pickBestLoader(candidates);
    }
}
