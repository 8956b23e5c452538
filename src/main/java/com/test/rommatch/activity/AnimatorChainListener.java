package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.step_obraren.StringCrypto;

class AnimatorChainListener implements Animator.AnimatorListener {
    final PermissionHwGuideActivity activity;
    final ObjectAnimator moveDownAnimator;
    final ObjectAnimator moveStep1Animator;
    final ObjectAnimator moveStep2Animator;
    final ObjectAnimator moveStep3Animator;
    final ObjectAnimator moveBackAnimator;
    final ObjectAnimator slideInAnimator;
    final ObjectAnimator slideXAnimator;

    AnimatorChainListener(PermissionHwGuideActivity activity,
                          ObjectAnimator moveDownAnimator,
                          ObjectAnimator moveStep1Animator,
                          ObjectAnimator moveStep2Animator,
                          ObjectAnimator moveStep3Animator,
                          ObjectAnimator moveBackAnimator,
                          ObjectAnimator slideInAnimator,
                          ObjectAnimator slideXAnimator) {
        this.activity = activity;
        this.moveDownAnimator = moveDownAnimator;
        this.moveStep1Animator = moveStep1Animator;
        this.moveStep2Animator = moveStep2Animator;
        this.moveStep3Animator = moveStep3Animator;
        this.moveBackAnimator = moveBackAnimator;
        this.slideInAnimator = slideInAnimator;
        this.slideXAnimator = slideXAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.fingerView.setVisibility(View.VISIBLE);
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 不用处理
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // 不用处理
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");

        activity.switchBtn1.setChecked(false);
        activity.startAnimatorDelayed(moveDownAnimator, new Switch2ChainListener(this));
    }
}
