package com.quavafen.wallpaper.realpage.details.view;

/**
 * 壁纸详情页视图
 */
public interface DetailsView {
}
