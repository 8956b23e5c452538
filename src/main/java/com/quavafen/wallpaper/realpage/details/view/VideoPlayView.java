/*
 * Plays a wallpaper video in a VideoView and keeps the MediaPlayer it gets when the video is
 * prepared, so looping and mute can be applied to it. The play method stores the looping flag
 * before the video is loaded, and the prepared callback then applies it. Mute can be set at any
 * time: before preparation it is only stored, and after preparation it reaches the player at once.
 */
package com.quavafen.wallpaper.realpage.details.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * 视频壁纸播放控件
 */
public class VideoPlayView extends VideoView {
    private MediaPlayer player;
    private boolean mute;
    private boolean looping;

    public VideoPlayView(Context context) {
        super(context);
        // The player exists only once a video is prepared, so the looping flag and the volume
        // stored before that point are applied here.
        setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(looping);
            applyVolume();
        });
    }

    public void play(String url, int position, boolean looping) {
        this.looping = looping;
        setVideoPath(url);
        seekTo(position);
        start();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    /**
     * Does nothing while the player is null, that is before preparation or after release. The
     * stored mute flag is still used at the next preparation.
     */
    private void applyVolume() {
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void release() {
        player = null;
        stopPlayback();
    }
}
