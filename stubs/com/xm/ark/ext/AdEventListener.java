// Stand-in for the ad SDK's com.xm.ark.ext.AdEventListener: the scene callbacks with the show error,
// stimulate failure and extra reward left empty.
package com.xm.ark.ext;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ExtraRewardInfo;

public abstract class AdEventListener implements AdSceneListener {
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
    }
}
