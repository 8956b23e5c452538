package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.LoaderState;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.NoAdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringCrypto;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;

/**
 * 负责广告请求会话的上报、耗时统计及错误追踪。
 */
class AdSessionTracker {
    public static final String TAG=StringCrypto.decrypt("");

    private final StatisticsBean statBean;
    private final AtomicBoolean started;
    private final AtomicBoolean requested;
    private final String positionKey;
    private Long startTime;

    AdSessionTracker(String positionKey) {
        this.positionKey = positionKey;
        this.statBean = new StatisticsBean();
        this.statBean.setPositionKey(positionKey);
        this.started = new AtomicBoolean(false);
        this.requested = new AtomicBoolean(false);
    }

    private AdLoaderGroup unwrapLoader(AdLoaderGroup loaderGroup) {
        AdLoaderGroup current = loaderGroup;
        if (current.getPriority() == 0 && current instanceof LoaderState) {
            current = ((LoaderState) current).getTarget();
        }
        return current;
    }

    private void startSession() {
        statBean.setSessionId(SceneUtil.newSessionId());
        String log = StringCrypto.decrypt("") + statBean.getSessionId();
        started.set(true);
    }

    private void ensureSession(AdWorker worker) {
        boolean hasSession = started.get();
        boolean hasRequested = requested.get();
        if (hasSession && hasRequested) {
            return;
        }
        if (!hasSession) {
            String log = StringCrypto.decrypt("");
            startSession();
        } else {
            String log = StringCrypto.decrypt("");
        }
        doLoad(worker.getLoader(), worker.getWorkerParams());
    }

    private void reportResult(AdWorker worker) {
        boolean shouldReport = true;
        if (statBean.getErrorCode() == 500) {
            // code=500: the first result for a request key only marks the record and is not reported
            String requestKey = statBean.getRequestKey();
            if (!TextUtils.isEmpty(requestKey)) {
                StatRecord statRecord = worker.findStatRecord(requestKey);
                if (!statRecord.isReported()) {
                    statRecord.setReported(true);
                    shouldReport = false;
                }
            }
        }

        int loaderErrorCode = getErrorCode(worker.getLoaderGroup());
        statBean.setLoaderErrorCode(loaderErrorCode);

        if (shouldReport) {
            //结果事件上报
            requested.set(false);
            started.set(false);
            reportLoader(worker.getLoaderGroup());
        } else {
            String log = StringCrypto.decrypt("");
        }
    }

    private void doLoad(AdLoader loader, AdWorkerParams workerParams) {
        String log = StringCrypto.decrypt("");
        onLoadStart(loader, workerParams);
    }

    private int getErrorCode(AdLoaderGroup loaderGroup) {
        String tag = StringCrypto.decrypt("");
        if (loaderGroup == null) {
            String log = StringCrypto.decrypt("");
            return -1;
        }
        AdLoaderGroup current = unwrapLoader(loaderGroup);
        if (current == null) {
            String log = StringCrypto.decrypt("");
            return -2;
        }
        int errorCode;
        while (true) {
            String stepTag = StringCrypto.decrypt("");
            String log = stepTag + current.getPriority();
            if (current.isFallbackLoaded()) {
                errorCode = -1;
                log = StringCrypto.decrypt("") + current.getPriority();
                break;
            } else if (current.isBidding()) {
                current = current.getParentGroup();
            } else if (!current.isChainValid()) {
                errorCode = current.getPriority();
                log = StringCrypto.decrypt("") + errorCode;
                break;
            } else {
                current = current.getParentGroup();
            }

            if (current == null) {
                errorCode = -1;
                break;
            }
        }
        return errorCode;
    }

    private void reportLoader(AdLoaderGroup loaderGroup) {
        int priority = getPriority(loaderGroup);
        statBean.setPriority(priority);
        String log = StringCrypto.decrypt("");
        AdStatisticsReporter.reportLoader(statBean);
    }

    private void enableMTrack(int enableStatus, String sceneName) {
        SceneAdParams adParams = AdCoreSdk.getSceneAdParams();
        if (adParams != null && AdCoreSdk.isInitialized()) {
            adParams.setEnableMTrack(enableStatus == 1);
            if (enableStatus == 1 && TextUtils.isEmpty(statBean.getSessionId())) {
                onLoadCancel(sceneName);
            }
        }
    }

    private String getSceneName(AdWorkerParams workerParams) {
        return workerParams != null ? workerParams.getAdScene() : null;
    }

    void setLaunchTime(long launchTime) {
        statBean.setLaunchTime(launchTime);
    }

    String getSessionId() {
        return statBean.getSessionId();
    }

    void bindPositionConfig(PositionConfigBean positionConfig, String bindKey) {
        statBean.setPositionKey(positionKey);
        statBean.setPosName(positionConfig.getAdPosName());
        statBean.setPositionType(positionConfig.getAdPositionType());
        statBean.setPositionTypeName(positionConfig.getAdPositionTypeName());
        statBean.setVAdPosId(positionConfig.getVAdPosId());
        statBean.setVadPosName(positionConfig.getVadPosName());
        statBean.setStgId(positionConfig.getStgId());
        statBean.setStgName(positionConfig.getStgName());
        statBean.setCrowdId(positionConfig.getCrowdId());
        statBean.setBindKey(bindKey);
        PositionConfigBean.PositionConfigItem configItem = null;
        if (positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0) {
            configItem = positionConfig.getAdConfig().get(positionConfig.getAdConfig().size() - 1);
        }
        int configPriority = configItem != null ? configItem.getPriorityS() : 0;
        statBean.setConfigPriority(configPriority);
    }

    void onError(AdWorker worker, AdLoader adLoader, ErrorInfo errorInfo) {
        if (statBean.getSessionId() == null || !AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            String log = StringCrypto.decrypt("");
            return;
        }

        if (adLoader != null) {
            statBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statBean.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }

        statBean.setSuccess(false);
        statBean.setErrorCode(errorInfo.getCode());
        statBean.setMessage(errorInfo.getMessage());

        String log = StringCrypto.decrypt("");
        reportResult(worker);
    }

    void onAdFailed(String sceneName) {
        enableMTrack(0, sceneName);
        String log = StringCrypto.decrypt("");
    }

    void onLoaderDone(AdLoaderGroup loaderGroup) {
        String log = StringCrypto.decrypt("");
        reportLoader(loaderGroup);
    }

    StatisticsBean getStatBean() {
        return statBean;
    }

    int getPriority(AdLoaderGroup loaderGroup) {
        String tag = StringCrypto.decrypt("");
        if (loaderGroup == null) {
            String log = StringCrypto.decrypt("");
            return -1;
        }
        AdLoaderGroup current = unwrapLoader(loaderGroup);
        if (current == null) {
            String log = StringCrypto.decrypt("");
            return -2;
        }
        if (current instanceof NoAdLoader) {
            String log = StringCrypto.decrypt("");
            return -1;
        }

        while (true) {
            String log = StringCrypto.decrypt("") + current.getPriority();
            if (current.isFinished()) {
                int priority = current.getPriority();
                log = StringCrypto.decrypt("") + priority;
                return priority;
            }
            boolean isTopLoader = current.getParentGroup() == null;
            boolean isShowable = current.isReady();
            if (isTopLoader && isShowable) {
                log = StringCrypto.decrypt("");
                return -1;
            }
            if (current.isFallbackLoaded()) {
                break;
            }
            if (current.getParentGroup() == null) {
                return -1;
            }
            current = current.getParentGroup();
        }

        int priority = current.getPriority();
        String log = StringCrypto.decrypt("") + priority;
        return priority;
    }

    void resetSession() {
        statBean.setLaunchTime(0L);
        startTime = null;
    }

    void markFinished() {
        statBean.setFinishState(1);
    }

    void recordStep(AdWorker worker, String step, String detail) {
        if (!AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            return;
        }
        ensureSession(worker);

        if (startTime == null) {
            long timestamp = SystemClock.uptimeMillis();
            String log = StringCrypto.decrypt("") + step + StringCrypto.decrypt("") + detail + StringCrypto.decrypt("") + timestamp;
            startTime = timestamp;
        } else {
            long timestamp = SystemClock.uptimeMillis();
            String log = StringCrypto.decrypt("") + step + StringCrypto.decrypt("") + detail + StringCrypto.decrypt("") + timestamp + StringCrypto.decrypt("") + startTime;
        }
    }

    long getUptime(String tag) {
        long timestamp;
        if (this.startTime != null) {
            timestamp = this.startTime;
        } else {
            timestamp = SystemClock.uptimeMillis();
        }
        String log = StringCrypto.decrypt("") + positionKey + StringCrypto.decrypt("") + tag + StringCrypto.decrypt("") + timestamp;
        return timestamp;
    }

    void onLoadStart(AdLoader loader, AdWorkerParams workerParams) {
        String sceneName = getSceneName(workerParams);
        enableMTrack(1, sceneName);

        if (statBean.getSessionId() == null) {
            String tag = StringCrypto.decrypt("");
            String log = StringCrypto.decrypt("");
            return;
        }

        requested.set(true);

        long currentTime = SystemClock.uptimeMillis();
        statBean.setCurrentTime(currentTime);

        if (statBean.getStartTime() == null) {
            statBean.setStartTime(currentTime);
        }

        long startMillis = statBean.getCurrentTime() - statBean.getStartMillis();
        long elapsed = statBean.getElapsed();
        String messages = StringCrypto.decrypt("") + startMillis + StringCrypto.decrypt("") + elapsed;
        if (loader != null) {
            statBean.setLoaded(true);
            statBean.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statBean.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statBean.setLoaded(false);
        }

        if (statBean.getRequestTime() == null) {
            statBean.setRequestTime(statBean.getLaunchTime());
        }

        if (started.compareAndSet(false, true)) {
            String log = StringCrypto.decrypt("");
            startSession();
        }

        String log = StringCrypto.decrypt("");
        AdStatisticsReporter.reportLoadStart(statBean);
    }

    void onLoadSuccess(AdWorker worker, AdLoader adLoader) {
        if (statBean.getSessionId() == null || !AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            String log = StringCrypto.decrypt("");
            return;
        }

        if (adLoader != null) {
            statBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statBean.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }

        statBean.setSuccess(true);
        statBean.setStatus(0);
        statBean.setResultCode(200);
        statBean.setMessage("");

        String log = StringCrypto.decrypt("");
        reportResult(worker);
    }

    void onLoadCancel(String sceneName) {
        if (!AdCoreSdk.getSceneAdParams().isEnableMTrack()) {
            String log = StringCrypto.decrypt("");
            return;
        }

        statBean.setCancelTime(SystemClock.uptimeMillis());

        if (!TextUtils.isEmpty(sceneName)) {
            statBean.setRequestKey(sceneName);
        }
        statBean.setFinishState(-1);
        statBean.setRequestTime(null);
        statBean.setStartTime(null);

        String log = StringCrypto.decrypt("");
        startSession();

        AdStatisticsReporter.reportCancel(statBean);
    }
}
