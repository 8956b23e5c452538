package com.quavafen.stepaward.module.dialog.guide.start;

import kotlin.jvm.functions.Function0;

public final class GuideRewardStartShowAction implements Function0 {
    public final GuideRewardStartDialog activity;

    public GuideRewardStartShowAction(GuideRewardStartDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleShow();
        return null;
    }
}
