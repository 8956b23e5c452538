package com.quavafen.stepaward.module.dialog.signAward;

import kotlin.jvm.functions.Function0;

public final class SignAwardFinishAction implements Function0 {
    public final SignAwardDialogActivity activity;

    public SignAwardFinishAction(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleFinish();
        return null;
    }
}
