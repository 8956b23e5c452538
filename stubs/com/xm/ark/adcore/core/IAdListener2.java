// Stand-in for the ad SDK's com.xm.ark.adcore.core.IAdListener2: the callbacks with the show error.
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);
}
