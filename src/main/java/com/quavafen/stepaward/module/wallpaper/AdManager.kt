/*
 * get returns the one instance. show uses the preloaded ad only when it matches the type and is
 * ready; otherwise it loads a fresh ad and shows it once loaded.
 */
package com.quavafen.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.ext.SceneAdManager
import unnamed.SceneAdLoader

/**
 * 壁纸模块的广告：type 即广告位。展示过的广告关闭后预加载同一广告位的下一条，下次展示时直接使用。
 */
class AdManager private constructor() {
    private var preloaded: SceneAdManager? = null
    private var preloadedType = 0

    fun show(activity: Activity?, type: Int) {
        if (activity == null) {
            return
        }
        val ready = preloaded
        // A preload of another type stays in the slot, so with type 3 preloaded, show for type 5
        // loads a fresh ad.
        if (ready != null && preloadedType == type && ready.isReady()) {
            // Cleared before showing so the next show cannot reuse the same ad, and its close then
            // preloads another one.
            preloaded = null
            ready.showAd(activity)
            return
        }
        // Declared first because the loaded callback refers to it, and it is assigned before
        // loadAd runs.
        var manager: SceneAdManager? = null
        manager = load(activity, type, onLoaded = { manager?.showAd(activity) })
        manager.loadAd()
    }

    fun isReady(context: Context?): Boolean {
        return context != null && preloaded?.isReady() == true
    }

    private fun load(context: Context, type: Int, onLoaded: (() -> Unit)?): SceneAdManager {
        return SceneAdLoader.loadAd(context, SceneAdRequest(type.toString()), null,
            onLoaded = onLoaded,
            onClosed = { preload(context.applicationContext, type) })
    }

    private fun preload(context: Context, type: Int) {
        val manager = load(context, type, null)
        preloaded = manager
        preloadedType = type
        manager.loadAd()
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun get(): AdManager = instance
    }
}
