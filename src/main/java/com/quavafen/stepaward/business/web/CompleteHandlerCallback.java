package com.quavafen.stepaward.business.web;

import kotlin.jvm.functions.Function0;

import wendu.dsbridge.CompletionHandler;

public final class CompleteHandlerCallback implements Function0 {

    public final CompletionHandler handler;

    public CompleteHandlerCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        this.handler.complete();
        AdManager.INSTANCE.clearCallback();
        return null;
    }


}
