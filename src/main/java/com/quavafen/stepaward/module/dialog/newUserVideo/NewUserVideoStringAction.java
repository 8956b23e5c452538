package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function1;

public final class NewUserVideoStringAction implements Function1 {
    public final NewUserVideoRewardDialog activity;

    public NewUserVideoStringAction(NewUserVideoRewardDialog activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String)value;
        this.activity.handleText(text);
        return null;
    }
}
