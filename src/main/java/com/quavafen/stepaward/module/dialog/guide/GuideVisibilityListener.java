package com.quavafen.stepaward.module.dialog.guide;

/**
 * 介绍页面显示监听器
 */
public interface GuideVisibilityListener {

    /**
     * 介绍页面显示状态变化回调
     *
     * @param isVisibility 是否显示
     */
    void onVisibilityChanged(boolean isVisibility);
}
