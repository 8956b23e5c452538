package com.quavafen.wallpaper.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.utils.CurrentWallpaperHolder;
import com.quavafen.wallpaper.utils.MMKVHelper;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.obraren.step_obraren.StringCrypto;

/**
 * 微信显示无障碍服务
 */
public class WxShowAccessibilityService extends AccessibilityService {

    private static final String logTag = StringCrypto.decrypt("");
    private WindowManager windowManager;
    private LazyWallpaperDisplayView wallpaperView = null;
    private long lastEventTime;
    private VideoPlayView videoView = null;
    private boolean overlayShown = false;

    private void removeVideoView() {
        ViewParent parent = videoView.getParent();
        if (parent != null) {
            videoView.release();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoView);
            }
        }
    }

    private void showWallpaper(WallPaperSourceBean.RecordsBean data) {
        lastEventTime = System.currentTimeMillis();

        if (overlayShown) {
            return;
        }
        overlayShown = true;

        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(StringCrypto.decrypt(""));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;

        if (wallpaperView == null) {
            wallpaperView = new LazyWallpaperDisplayView(this);
            wallpaperView.setAlpha(0.3f);
        }

        if (videoView == null) {
            videoView = new VideoPlayView(this);
        }
        removeVideoView();

        wallpaperView.setData(data);
        wallpaperView.addVideoView(videoView, 0);
        wallpaperView.startPlay(0, true);
        wallpaperView.setIsMute(true);

        windowManager.addView(wallpaperView, params);
    }

    private void removeOverlay(AccessibilityEvent event) {
        lastEventTime = 0;
        if (wallpaperView != null) {
            if (wallpaperView.getParent() != null) {

                String msg = StringCrypto.decrypt("")
                        + event.getPackageName().toString()
                        + StringCrypto.decrypt("")
                        + event.getClassName().toString();
                if (windowManager != null) {
                    removeVideoView();

                    windowManager.removeView(wallpaperView);
                }
            }
            wallpaperView = null;
        }
        overlayShown = false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event != null
                && event.getPackageName() != null
                && event.getClassName() != null) {
            final String startStr = event.getPackageName().toString() + StringCrypto.decrypt("") + event.getClassName().toString();

            try {

                if (StringCrypto.decrypt("").equals(event.getPackageName().toString())) {
                    if (!StringCrypto.decrypt("").equals(event.getClassName().toString())) {
                        if (overlayShown) {
                            lastEventTime = System.currentTimeMillis();
                        }
                        if (!overlayShown || !event.getClassName().toString().startsWith(StringCrypto.decrypt(""))) {
                            removeOverlay(event);
                        }
                        return;
                    }

                    boolean isEnabled = MMKVHelper.instance.getBoolean(StringCrypto.decrypt(""));
                    if (!isEnabled) {
                        return;
                    }

                    final ComponentName cn = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());
                    String msg = StringCrypto.decrypt("")
                            + event.getClassName().toString();
                    msg = StringCrypto.decrypt("")
                            + cn.toString();
                    ActivityInfo activityInfo = getPackageManager().getActivityInfo(cn, 0);
                    msg = StringCrypto.decrypt("")
                            + activityInfo.toString();
                    if (activityInfo.toString().contains(StringCrypto.decrypt(""))) {
                        final WallPaperSourceBean.RecordsBean data = CurrentWallpaperHolder.getCurrent();
                        if (data != null) {
                            msg = StringCrypto.decrypt("");
                            showWallpaper(data);
                        } else {
                            overlayShown = false;
                        }
                    } else {
                        msg = StringCrypto.decrypt("")
                                + event.getPackageName().toString()
                                + StringCrypto.decrypt("")
                                + event.getClassName().toString();
                        removeOverlay(event);
                    }
                } else {
                    if (!overlayShown) {
                        removeOverlay(event);
                        return;
                    }

                    // 距上次事件超过 1 秒则移除悬浮层
                    if (System.currentTimeMillis() - lastEventTime > 1000) {
                        removeOverlay(event);
                        final String msg = StringCrypto.decrypt("");
                        return;
                    }
                    if (event.getClassName().toString().startsWith(StringCrypto.decrypt(""))) {
                        return;
                    }

                    removeOverlay(event);
                }
            } catch (Exception e) {
                final String msg = StringCrypto.decrypt("")
                        + e.toString();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        StringCrypto.decrypt("");
    }
}
