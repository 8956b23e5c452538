// Stand-in for the ad SDK's scene ad callbacks com.xm.ark.ext.AdSceneListener: the ad callbacks with the
// show error, and the scene's stimulate failure and extra reward.
package com.xm.ark.ext;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ExtraRewardInfo;

public interface AdSceneListener extends IAdListener2 {
    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo extraRewardInfo);
}
