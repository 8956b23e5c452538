package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function0;

public final class NewUserVideoRetryAction implements Function0 {
    public final NewUserVideoRewardDialog activity;

    public NewUserVideoRetryAction(NewUserVideoRewardDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleRetry();
        return null;
    }
}
