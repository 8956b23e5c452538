// Stand-in for Huawei HMS (legacy 2.x API, not served): the callback of a PendingResult.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
