package com.quavafen.stepaward.business.web;

import com.obraren.tool.utils.AppInfoUtils;

import wendu.dsbridge.CompletionHandler;

/**
 * The DouYin page's JS interface: only the helpers its callbacks call.
 */
public class DouYinWebInterface {

    /** Hands the app's channel to the JS side. */
    static void completeWithChannel(CompletionHandler handler) {
        // The JS side gets the channel as the result of its call.
        handler.complete(AppInfoUtils.getChannel());
    }

    /** Completes the JS call. */
    static void complete(CompletionHandler handler) {
        // Completes with no value; the JS call still has to be completed to return.
        handler.complete();
    }
}
