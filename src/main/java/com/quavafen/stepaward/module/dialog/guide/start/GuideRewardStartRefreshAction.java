package com.quavafen.stepaward.module.dialog.guide.start;

import kotlin.jvm.functions.Function0;

public final class GuideRewardStartRefreshAction implements Function0 {
    public final GuideRewardStartDialog activity;

    public GuideRewardStartRefreshAction(GuideRewardStartDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleRefresh();
        return null;
    }
}
