// Stand-in for the ad SDK's position config callback com.xm.ark.adcore.ad.listener.IAdListener.
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public interface IAdListener {
    void onConfigLoaded(PositionConfigBean bean);

    void onConfigFailed(int code, String msg);
}
