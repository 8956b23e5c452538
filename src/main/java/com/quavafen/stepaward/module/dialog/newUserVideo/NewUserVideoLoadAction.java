package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function0;

public final class NewUserVideoLoadAction implements Function0 {
    public final NewUserVideoRewardDialog activity;

    public NewUserVideoLoadAction(NewUserVideoRewardDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleLoad();
        return null;
    }
}
