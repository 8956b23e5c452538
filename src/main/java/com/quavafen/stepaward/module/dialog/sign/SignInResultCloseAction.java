package com.quavafen.stepaward.module.dialog.sign;

import kotlin.jvm.functions.Function0;

public final class SignInResultCloseAction implements Function0 {
    public final SignInResultDialogActivity activity;

    public SignInResultCloseAction(SignInResultDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleClose();
        return null;
    }
}
