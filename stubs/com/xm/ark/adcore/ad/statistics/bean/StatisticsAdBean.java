// Stand-in for the ad SDK's per-loader statistics bean com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean.
package com.xm.ark.adcore.ad.statistics.bean;

public class StatisticsAdBean {
    public String sessionId;
    public String adPosId;
    public String sourceId;
    public double trueEcpm;
    public double adEcpm;
    public double adEcpmReveal;
    public int stratifyBestWaiting;
    public int targetAdWorkerHashCode;
    public long startRequestTime;
    public long finishRequestTime;
    public String stgType;
    public int configResultCode;
    public String configResultMessage;
    public String adError;
    public int loadMode;
    public int autoStrategyType;
    /** Why the loader was skipped (0 = not skipped). */
    public int skipReason;

    public String getSessionId() {
        return sessionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public String getSourceId() {
        return sourceId;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setStratifyBestWaiting(int stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }
}
