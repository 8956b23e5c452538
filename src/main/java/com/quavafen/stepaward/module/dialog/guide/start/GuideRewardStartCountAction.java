package com.quavafen.stepaward.module.dialog.guide.start;

import kotlin.jvm.functions.Function1;

public final class GuideRewardStartCountAction implements Function1 {
    public final GuideRewardStartDialog activity;

    public GuideRewardStartCountAction(GuideRewardStartDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        this.activity.handleCount((Integer) value);
        return null;
    }
}
