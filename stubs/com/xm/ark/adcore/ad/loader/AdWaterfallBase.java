// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdWaterfallBase: the base of an ecpm waterfall
// group. It holds the channels of the auto-strategy config, registers the loaders the waterfall makes,
// starts the waterfall (startWaterfallWhenReady) on the first startLoad and loads the chain directly
// after that, and keeps the best-ranked loaded loader.
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.manager.BiddingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdWaterfallBase extends AdLoaderBase {
    protected boolean stopped;
    protected final Map<String, BiddingManager.ChannelConfig> channelConfigs = new HashMap<>();
    /** The first loader of the waterfall, in rank order. */
    protected AdLoader waterfallHead;
    protected long channelTimeoutMillis;
    protected Context appContext;
    protected boolean preloadDone;
    protected final List<AdLoader> loaderCache = new ArrayList<>();
    protected final LoadSession loadSession = new LoadSession();
    protected int loadType;
    protected AdLoader currentLoader;
    private boolean waterfallStarted;
    private final FallbackCallback fallbackCallback = new FallbackCallback();

    public static class LoadSession {
        public AdLoader firstLoader;
    }

    /** Writes the waterfall's progress to the group's log. */
    public class FallbackCallback {
        public void onLoadState(String key, boolean fallback) {
            logBuffer.append(key).append(" fallback=").append(fallback).append('\n');
        }

        public void onWaterfallSize(String key, int size) {
            logBuffer.append(key).append(" waterfall=").append(size).append('\n');
        }

        public void onBestResult(String key, BiddingManager.ChannelConfig best) {
            logBuffer.append(key).append(" best=").append(best == null ? null : best.key).append('\n');
        }

        public void onChannelLoadStart(String key) {
            logBuffer.append(key).append(" channel load\n");
        }
    }

    public AdWaterfallBase(AdStrategyParams params) {
        super(params);
        appContext = params.getContext();
        // a waterfall times out per channel
        channelTimeoutMillis = timeoutMillis;
        setTimeout(0);
        AutoStrategyConfig config = AdConfigCache.getAutoStrategyConfig();
        if (config != null) {
            for (AutoStrategyConfig.Channel channel : config.channels) {
                BiddingManager.ChannelConfig channelConfig =
                        BiddingManager.ChannelConfig.create(appContext, channel.winPrice, channel.priceRatio, channel.adPlatform);
                channelConfig.ecpmGaps = channel.ecpmGaps;
                channelConfigs.put(channel.adPlatform, channelConfig);
            }
        }
    }

    public FallbackCallback getFallbackCallback() {
        return fallbackCallback;
    }

    @Override
    public void startLoad() {
        if (destroyed) {
            return;
        }
        if (!waterfallStarted) {
            waterfallStarted = true;
            loadingStarted = true;
            startWaterfallWhenReady();
        } else {
            loadChain();
        }
    }

    /** After a channel timeout: timed-out loaders fail in the group. */
    protected void loadNextLoader() {
        for (AdLoader loader : chain()) {
            if (loader.isChannelTimeout() && !loader.isParentHasProcess()) {
                dispatchFailed(loader);
            }
        }
    }

    protected void markLoaderCalled(AdLoader loader, boolean called) {
        if (called) {
            loader.skip();
        }
    }

    protected boolean isCacheDisabled() {
        return !AdConfigCache.isCacheEnabled();
    }

    protected AdLoaderGroup getLoaderGroup() {
        return this;
    }

    protected void registerLoader(AdLoader loader) {
        addLoader(loader);
        waterfallHead = headLoader;
    }

    @Override
    protected void onLoadSucceed(AdLoader loader) {
        if (currentLoader == null || ranksAfter(currentLoader, loader)) {
            currentLoader = loader;
        }
        super.onLoadSucceed(loader);
    }

    /** Loads directly (without a waterfall) when no loader is registered. */
    protected boolean shouldLoadDirectly() {
        return hasNoLoader();
    }

    @Override
    public void release() {
        stopped = true;
        onCancel();
        super.release();
    }

    protected abstract boolean onLoaderCheck(AdLoader loader);

    public abstract void onFlagChanged(boolean flag);

    /** True when sub ranks after had. */
    protected abstract boolean ranksAfter(AdLoader sub, AdLoader had);

    public abstract void startWaterfallWhenReady();

    protected abstract void onCancel();
}
