// Stand-in for the ad SDK's com.xm.ark.ext.SimpleAdListener: every scene callback empty.
package com.xm.ark.ext;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ExtraRewardInfo;

public class SimpleAdListener implements AdSceneListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
    }
}
