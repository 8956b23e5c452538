package com.quavafen.stepaward.business.web;

import com.obraren.tool.utils.AppInfoUtils;

import wendu.dsbridge.CompletionHandler;

/**
 * The DouYin page's JS interface: only the helpers its callbacks call.
 */
public class DouYinWebInterface {

    /** Hands the app's channel to the JS side. */
    static void access$10800(CompletionHandler handler) {
        handler.complete(AppInfoUtils.getChannel());
    }

    /** Completes the JS call. */
    static void access$14700(CompletionHandler handler) {
        handler.complete();
    }
}
