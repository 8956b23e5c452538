package com.quavafen.stepaward.business.web

/**
 * Holds the JS callback that the ad video page completes when it is done.
 */
object AdManager {

    var callback: (() -> Unit)? = null

    fun clearCallback() {
        // Drops the reference, so the callback is not held after the page is done.
        callback = null
    }
}
