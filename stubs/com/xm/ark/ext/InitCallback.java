// Stand-in for the ad SDK's com.xm.ark.ext.InitCallback: the risk SDK's start result.
package com.xm.ark.ext;

public interface InitCallback {
    void onResult(boolean success, int deviceType, String cheatType);
}
