// Stand-in for the ad SDK's group parameters com.xm.ark.adcore.ad.loader.AdStrategyParams: what one
// loader group of a position is built from. Called members only.
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdStrategyParams {
    private AdWorker adWorker;
    private int priority;
    private String workerId;
    private String sceneId;
    private IAdListener2 adListener;
    private Context context;
    private AdWorkerParams adWorkerParams;
    private String stgId;
    private int adPositionType;
    private String sourceTag;
    private Builder baseParams = new Builder();
    private boolean autoStrategy;
    private String autoStrategyId;
    private boolean bidStrategy;

    /** The request-wide part: the scene request and the time its config took. */
    public static class Builder {
        SceneAdRequest sceneAdRequest;
        long requestConfigTimeCost;

        public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
            this.sceneAdRequest = sceneAdRequest;
        }

        public void setRequestConfigTimeCost(long requestConfigTimeCost) {
            this.requestConfigTimeCost = requestConfigTimeCost;
        }
    }

    /** Strategy settings of a group; the stand-in has none. */
    public static class StrategyConfig {
    }

    public AdWorker getAdWorker() {
        return adWorker;
    }

    public String getPositionId() {
        return adWorker.getAdPositionId();
    }

    public int getPriority() {
        return priority;
    }

    public String getSourceName() {
        return sourceTag;
    }

    public String getGroupName() {
        return stgId;
    }

    public IAdListener2 getAdListener() {
        return adListener;
    }

    public AdWorkerParams getAdWorkerParams() {
        return adWorkerParams;
    }

    public Context getContext() {
        return context;
    }

    public int getLoadLimit() {
        return 0;
    }

    public StrategyConfig getStrategyConfig() {
        return null;
    }

    public boolean isParallel() {
        return true;
    }

    public boolean isSingleShot() {
        return false;
    }

    public String getStrategyKey() {
        return autoStrategyId != null ? autoStrategyId : stgId;
    }

    int getAdPositionType() {
        return adPositionType;
    }

    String getSceneId() {
        return sceneId;
    }

    Builder getBaseParams() {
        return baseParams;
    }

    public void setAdWorker(AdWorker adWorker) {
        this.adWorker = adWorker;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setAdListener(IAdListener2 adListener) {
        this.adListener = adListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdWorkerParams(AdWorkerParams adWorkerParams) {
        this.adWorkerParams = adWorkerParams;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setBaseParams(Builder baseParams) {
        this.baseParams = baseParams;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    /** A copy, for a group of another priority of the same request. */
    public AdStrategyParams createParams() {
        AdStrategyParams copy = new AdStrategyParams();
        copy.adWorker = adWorker;
        copy.priority = priority;
        copy.workerId = workerId;
        copy.sceneId = sceneId;
        copy.adListener = adListener;
        copy.context = context;
        copy.adWorkerParams = adWorkerParams;
        copy.stgId = stgId;
        copy.adPositionType = adPositionType;
        copy.sourceTag = sourceTag;
        copy.baseParams = baseParams;
        copy.autoStrategy = autoStrategy;
        copy.autoStrategyId = autoStrategyId;
        copy.bidStrategy = bidStrategy;
        return copy;
    }
}
