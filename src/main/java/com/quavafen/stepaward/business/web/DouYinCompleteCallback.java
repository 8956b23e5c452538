package com.quavafen.stepaward.business.web;

import kotlin.jvm.functions.Function0;

import wendu.dsbridge.CompletionHandler;

public final class DouYinCompleteCallback implements Function0 {

    public final CompletionHandler handler;

    public DouYinCompleteCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        DouYinWebInterface.complete(this.handler);
        return null;
    }


}
