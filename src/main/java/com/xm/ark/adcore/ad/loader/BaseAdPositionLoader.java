package com.xm.ark.adcore.ad.loader;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringCrypto;

import java.util.List;
import java.util.Observer;

public abstract class BaseAdPositionLoader extends AdLoaderBase {

    protected AdStrategyParams strategyParams;
    protected boolean biddingMode;
    protected PositionConfigBean positionConfig;

    public BaseAdPositionLoader(AdStrategyParams params) {
        super(params);
        this.strategyParams = params;
    }

    private int getAdConfigCount() {
        return positionConfig.getAdConfig() != null ? positionConfig.getAdConfig().size() : 0;
    }

    protected AdLoaderStrategyFactory.LoaderResult buildLoadResult(PositionConfigBean.PositionConfigItem configItem, @Nullable AdItemFilter filter) {
        GlobalConfigBean.ConfigItem channelConfig = AdConfigManager.getInstance().getConfig(getChannel());

        AdTimeTracker loaderTracker = new AdTimeTracker(getRequestTime());

        AdLoaderStrategyFactory.LoaderResult result = AdLoaderStrategyFactory.loadItem(createLoadParams(), configItem, channelConfig, filter);

        AdLoader loader = result.loader;
        if (loader == null) {
            return result;
        }

        loaderTracker.recordLoader(loader);
        return result;
    }

    protected void loadPositionItems() {
        if (requestCount != 1 || getAdConfigCount() == 0) return;

        boolean shouldToast = false;
        DebugAdItemFilter filter = null;

        if (AdCoreSdk.isDebugMode()) {
            filter = new DebugAdItemFilter();
        }

        AdLoaderGroup currentGroup = this;

        for (PositionConfigBean.PositionConfigItem configItem : positionConfig.getAdConfig()) {
            AdLoaderStrategyFactory.LoaderResult result = prepareItemLoader(configItem, filter);

            shouldToast |= result.filtered;

            if (result.loader == null) continue;

            int targetPriority = configItem.getPriorityS();

            if (targetPriority != currentGroup.getPriority()) {
                AdStrategyParams groupParams = createGroupParams(targetPriority, positionConfig.isBidStrategy());

                BaseAdPositionLoader group = biddingMode ? new BiddingLoader(groupParams, positionConfig) : new WaterfallLoader(groupParams, positionConfig);

                group.setTimeout(timeoutMillis);
                group.positionConfig = positionConfig;

                List<Observer> observers = null;
                if (observerProvider != null) {
                    observers = observerProvider.getObservers();
                }
                if (observers != null && observers.size() > 0) {
                    for (Observer o : observers) {
                        group.registerObserver(o);
                    }
                }

                currentGroup.appendGroup(group);
                currentGroup = group;
            }

            result.loader.fixBidAlgorithmStatistics(currentGroup.getTimeout());
            currentGroup.addLoader(result.loader);
        }

        if (shouldToast) {
            Toast.makeText(AdCoreSdk.getApplication(), StringCrypto.decrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

    protected AdLoaderStrategyFactory.LoaderResult prepareItemLoader(PositionConfigBean.PositionConfigItem configItem, AdItemFilter filter) {
        return buildLoadResult(configItem, filter);
    }

    void loadWithConfig(PositionConfigBean bean) {
        this.positionConfig = bean;
        loadPositionItems();
    }

    protected AdLoaderStrategyFactory.LoadRequest createLoadParams() {
        AdLoaderStrategyFactory.LoadRequest params = new AdLoaderStrategyFactory.LoadRequest();
        params.sourceTag = sessionId;
        params.preLoad = biddingMode;
        params.context = context;
        params.positionConfig = positionConfig;
        params.worker = adWorker;
        params.sceneRequest = timeTracker.getSceneRequest();
        params.requestTimeCost = timeTracker.getRequestTimeCost();
        return params;
    }

    void reportRequestTime(long requestTime) {
        timeTracker.recordRequestTime(requestTime);
    }

    protected AdStrategyParams createGroupParams(int priority, boolean bidStrategy) {
        AdStrategyParams groupParams = strategyParams.createParams();
        groupParams.setPriority(priority);
        groupParams.setBidStrategy(bidStrategy);
        return groupParams;
    }
}
