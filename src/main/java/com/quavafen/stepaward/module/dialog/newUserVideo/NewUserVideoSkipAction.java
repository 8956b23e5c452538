package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function0;

public final class NewUserVideoSkipAction implements Function0 {
    public final NewUserVideoRewardDialog activity;

    public NewUserVideoSkipAction(NewUserVideoRewardDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSkip();
        return null;
    }
}
