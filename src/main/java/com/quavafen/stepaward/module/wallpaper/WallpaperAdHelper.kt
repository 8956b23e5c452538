/*
 * Static entry points that forward ad display and readiness checks to the shared AdManager
 * instance, passing the nullable activity or context through unchanged.
 */
package com.quavafen.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context

import kotlin.jvm.JvmStatic

object WallpaperAdHelper {

    /**
     * 显示广告
     */
    @JvmStatic
    fun showAd(activity: Activity?, type: Int){
        AdManager.get().show(activity, type)
    }

    /**
     * 广告是否准备完毕
     */
    @JvmStatic
    fun isAdReady(context: Context?): Boolean{
        return AdManager.get().isReady(context)
    }
}
