package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class ResetStepListener extends AnimatorListenerAdapter {
    final Switch4ChainListener parent;

    ResetStepListener(Switch4ChainListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 延迟一段时间后重置开关并隐藏手指
        parent.parent.parent.parent.activity.handler.postDelayed(this::resetSwitches, 1_000L);

        // 延迟后重新编排首段动画
        parent.parent.parent.parent.activity.handler.postDelayed(
                () -> playPair(parent.parent.parent.parent.slideInAnimator,
                        parent.parent.parent.parent.slideXAnimator), 3_000L);
    }

    private void resetSwitches() {
        parent.parent.parent.parent.activity
                .switchBtn1.setChecked(true);
        parent.parent.parent.parent.activity
                .switchBtn2.setChecked(false);
        parent.parent.parent.parent.activity
                .switchBtn3.setChecked(false);
        parent.parent.parent.parent.activity
                .switchBtn4.setChecked(false);
        parent.parent.parent.parent.activity
                .fingerView.setVisibility(View.GONE);
    }

    private void playPair(ObjectAnimator scaleAnimator,
                          ObjectAnimator translationXAnimator) {
        parent.parent.parent.parent.activity.guideAnimatorSet
                .play(scaleAnimator)
                .with(translationXAnimator);
        parent.parent.parent.parent.activity.guideAnimatorSet.start();
    }
}
