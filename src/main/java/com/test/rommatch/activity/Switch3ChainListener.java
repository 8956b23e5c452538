package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class Switch3ChainListener extends AnimatorListenerAdapter {
    final Switch2ChainListener parent;

    Switch3ChainListener(Switch2ChainListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.parent.activity.switchBtn3.setChecked(true);
        parent.parent.activity.startAnimatorDelayed(parent.parent.moveStep2Animator, new Switch4ChainListener(this));
    }
}
