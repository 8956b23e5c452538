package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function0;

public final class NewUserVideoStartAction implements Function0 {
    public final NewUserVideoRewardDialog activity;

    public NewUserVideoStartAction(NewUserVideoRewardDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleStart();
        return null;
    }
}
