package com.quavafen.stepaward.module.dialog.guide.show;

import kotlin.jvm.functions.Function0;

public final class GuideShowDismissAction implements Function0 {
    public final GuideShowRewardDialogActivity activity;

    public GuideShowDismissAction(GuideShowRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleDismiss();
        return null;
    }
}
