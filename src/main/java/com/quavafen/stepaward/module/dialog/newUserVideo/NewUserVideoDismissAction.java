package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function0;

public final class NewUserVideoDismissAction implements Function0 {
    public final NewUserVideoRewardDialog activity;

    public NewUserVideoDismissAction(NewUserVideoRewardDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleDismiss();
        return null;
    }
}
