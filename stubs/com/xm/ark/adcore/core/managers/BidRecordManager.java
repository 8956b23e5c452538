// Stand-in for the ad SDK's com.xm.ark.adcore.core.managers.BidRecordManager: reports each bid loader's result.
package com.xm.ark.adcore.core.managers;

import unnamed.AdStatisticsReporter;

public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public void notifyLoaded(boolean success, String sessionId, String sourceSessionId, String adPosId, String positionId,
                             int positionType, double trueEcpm, String sourceId, boolean cached, long timeMs) {
        AdStatisticsReporter.report(2, sessionId + "/" + sourceSessionId + " " + adPosId + " " + positionId + " type="
                + positionType + " ecpm=" + trueEcpm + " source=" + sourceId + " success=" + success + " at " + timeMs);
    }
}
