// Stand-in for the ad SDK's risk-control config com.xm.ark.ext.RiskSdkConfig: enabled once it has an app id.
package com.xm.ark.ext;

import android.text.TextUtils;

public class RiskSdkConfig {
    private String appId;
    private String appKey;

    public RiskSdkConfig appId(String appId) {
        this.appId = appId;
        return this;
    }

    public RiskSdkConfig appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public boolean isEnabled() {
        return !TextUtils.isEmpty(appId);
    }
}
