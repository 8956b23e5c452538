// Stand-in for the ad SDK's com.xm.ark.ext.SimpleAdListener: every scene callback empty (the shared ones
// are AdWorkerListener's).
package com.xm.ark.ext;

import com.xm.ark.adcore.ad.listener.AdWorkerListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ExtraRewardInfo;

public class SimpleAdListener extends AdWorkerListener implements AdSceneListener {
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
    }
}
