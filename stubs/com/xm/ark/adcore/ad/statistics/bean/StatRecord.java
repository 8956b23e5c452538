// Stand-in for the ad SDK's com.xm.ark.adcore.ad.statistics.bean.StatRecord: whether a request key was reported.
package com.xm.ark.adcore.ad.statistics.bean;

public class StatRecord {
    private boolean reported;

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
