package com.quavafen.stepaward.module.dialog.sign;

import kotlin.jvm.functions.Function0;

public final class SignInResultShowAction implements Function0 {
    public final SignInResultDialogActivity activity;

    public SignInResultShowAction(SignInResultDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleShow();
        return null;
    }
}
