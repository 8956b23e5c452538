/*
 * Holds the wallpaper list data as nested read-only records, each either a wallpaper or an ad
 * slot, with a type, full and small source urls and a background resource id. The record has
 * getters only, so this class sets no field apart from the background id's default.
 */
package com.quavafen.wallpaper.bean;

/**
 * 壁纸列表数据
 */
public class WallPaperSourceBean {

    /**
     * 一条壁纸（或广告位）
     */
    public static class RecordsBean {
        private boolean isAdType;
        private int type;
        private String sourceUrl;
        private String sourceUrlSmall;
        // 背景图资源 id，-1 表示无背景
        private int bgResources = -1;

        public boolean isAdType() {
            return isAdType;
        }

        public int getType() {
            return type;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getSourceUrlSmall() {
            return sourceUrlSmall;
        }

        public int getBgResources() {
            return bgResources;
        }
    }
}
