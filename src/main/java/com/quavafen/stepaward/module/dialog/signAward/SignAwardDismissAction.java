package com.quavafen.stepaward.module.dialog.signAward;

import kotlin.jvm.functions.Function0;

public final class SignAwardDismissAction implements Function0 {
    public final SignAwardDialogActivity activity;

    public SignAwardDismissAction(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleDismiss();
        return null;
    }
}
