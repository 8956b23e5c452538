package com.quavafen.stepaward.module.dialog.sign;

import kotlin.jvm.functions.Function0;

public final class SignInDialogShowAction implements Function0 {
    public final SignInDialogActivity activity;

    public SignInDialogShowAction(SignInDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleShow();
        return null;
    }
}
