package com.quavafen.stepaward.business.web;

import kotlin.jvm.functions.Function0;

import wendu.dsbridge.CompletionHandler;

public final class DouYinChannelCallback implements Function0 {

    public final CompletionHandler handler;

    public DouYinChannelCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        DouYinWebInterface.completeWithChannel(this.handler);
        return null;
    }


}
