package com.test.rommatch.activity;

import android.animation.AnimatorListenerAdapter;

class FinalStepListener extends AnimatorListenerAdapter {
    final Switch4ChainListener parent;

    FinalStepListener(Switch4ChainListener parent) {
        this.parent = parent;
    }
}
