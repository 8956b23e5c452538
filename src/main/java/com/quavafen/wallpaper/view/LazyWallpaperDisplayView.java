/*
 * A FrameLayout that plays a wallpaper record's video in a VideoPlayView added as a full-size
 * child. A caller sets the record with setData and adds the player with addVideoView, and only
 * then does startPlay do anything. Mute changes go straight to the player and are ignored while no
 * player has been added.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;

/**
 * 壁纸展示控件：铺满显示壁纸视频
 */
public class LazyWallpaperDisplayView extends FrameLayout {
    private WallPaperSourceBean.RecordsBean data;
    private VideoPlayView videoView;

    public LazyWallpaperDisplayView(Context context) {
        super(context);
    }

    public void setData(WallPaperSourceBean.RecordsBean data) {
        this.data = data;
    }

    public void addVideoView(VideoPlayView videoView, int index) {
        this.videoView = videoView;
        // The player fills the layout in both directions. The index sets its drawing order among
        // the other children.
        addView(videoView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startPlay(int position, boolean looping) {
        // Without both a player and a record the call does nothing. It plays the record's
        // full-size url, not the small one.
        if (videoView != null && data != null) {
            videoView.play(data.getSourceUrl(), position, looping);
        }
    }

    public void setIsMute(boolean mute) {
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }
}
