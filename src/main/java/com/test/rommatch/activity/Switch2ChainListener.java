package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class Switch2ChainListener extends AnimatorListenerAdapter {
    final AnimatorChainListener parent;

    Switch2ChainListener(AnimatorChainListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.activity.switchBtn2.setChecked(true);
        parent.activity.startAnimatorDelayed(parent.moveStep1Animator, new Switch3ChainListener(this));
    }
}
