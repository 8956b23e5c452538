/*
 * Keeps one wallpaper record in a static field for the whole process. It is null until set, is not
 * saved, and is lost when the process ends.
 */
package com.quavafen.wallpaper.utils;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/**
 * 当前设置为微信壁纸的壁纸
 */
public final class CurrentWallpaperHolder {
    private static WallPaperSourceBean.RecordsBean current;

    private CurrentWallpaperHolder() {
    }

    public static WallPaperSourceBean.RecordsBean getCurrent() {
        return current;
    }

    public static void setCurrent(WallPaperSourceBean.RecordsBean data) {
        current = data;
    }
}
