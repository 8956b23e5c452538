package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class Switch4ChainListener extends AnimatorListenerAdapter {
    final Switch3ChainListener parent;

    Switch4ChainListener(Switch3ChainListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.parent.parent.activity.switchBtn4.setChecked(true);

        parent.parent.parent.activity.startAnimatorDelayed(parent.parent.parent.moveStep3Animator, new FinalStepListener(this));
        parent.parent.parent.activity.startAnimatorDelayed(parent.parent.parent.moveBackAnimator, new ResetStepListener(this));
    }
}
