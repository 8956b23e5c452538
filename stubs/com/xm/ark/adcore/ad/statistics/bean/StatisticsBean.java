// Stand-in for the ad SDK's per-request session record com.xm.ark.adcore.ad.statistics.bean.StatisticsBean.
package com.xm.ark.adcore.ad.statistics.bean;

public class StatisticsBean {
    public String positionKey;
    public String sessionId;
    public int errorCode;
    public String requestKey;
    public int loaderErrorCode;
    public int priority;
    public Long launchTime;
    public String posName;
    public int positionType;
    public String positionTypeName;
    public String vAdPosId;
    public String vadPosName;
    public String stgId;
    public String stgName;
    public String crowdId;
    public String bindKey;
    public int configPriority;
    public double ecpm;
    public double ecpmReveal;
    public boolean success;
    public String message;
    public int finishState;
    public long currentTime;
    public Long startTime;
    public boolean loaded;
    public Long requestTime;
    public int status;
    public int resultCode;
    public long cancelTime;

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public void setLoaderErrorCode(int loaderErrorCode) {
        this.loaderErrorCode = loaderErrorCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Long getLaunchTime() {
        return launchTime;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setPositionTypeName(String positionTypeName) {
        this.positionTypeName = positionTypeName;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setConfigPriority(int configPriority) {
        this.configPriority = configPriority;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmReveal(double ecpmReveal) {
        this.ecpmReveal = ecpmReveal;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    /** When the current request started (ms of uptime), 0 before. */
    public long getStartMillis() {
        return startTime == null ? 0 : startTime;
    }

    /** Time from the launch to the current request (ms). */
    public long getElapsed() {
        return launchTime == null || launchTime == 0 ? 0 : currentTime - launchTime;
    }
}
