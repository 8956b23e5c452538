package com.quavafen.stepaward.base.view.MZBanner;

/**
 * describe 自定义banner中viewHolder的回调处理
 *
 */
public interface BannerHolderFactory<VH extends BannerHolderCreator> {

    VH createHolder();

}
