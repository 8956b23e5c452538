package com.quavafen.stepaward.module.dialog.signAward;

import kotlin.jvm.functions.Function0;

public final class SignAwardShowAction implements Function0 {
    public final SignAwardDialogActivity activity;

    public SignAwardShowAction(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleShow();
        return null;
    }
}
