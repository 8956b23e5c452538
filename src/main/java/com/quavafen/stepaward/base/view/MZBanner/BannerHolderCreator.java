package com.quavafen.stepaward.base.view.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * describe 对viewHolder的view进行赋值的接口
 *
 */
public interface BannerHolderCreator<T> {

    View createView(Context context);

    void onBindView(Context context, int position, T data);

}
