package com.quavafen.stepaward.module.dialog.signAward;

import kotlin.jvm.functions.Function0;

public final class SignAwardCloseAction implements Function0 {
    public final SignAwardDialogActivity activity;

    public SignAwardCloseAction(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleClose();
        return null;
    }
}
