package com.quavafen.stepaward.module.dialog.guide.start;

import kotlin.jvm.functions.Function0;

public final class GuideRewardStartCloseAction implements Function0 {
    public final GuideRewardStartDialog activity;

    public GuideRewardStartCloseAction(GuideRewardStartDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleClose();
        return null;
    }
}
