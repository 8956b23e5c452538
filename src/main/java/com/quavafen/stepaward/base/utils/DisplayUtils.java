package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringCrypto;

import java.lang.reflect.Method;

/**
 * 屏幕显示工具类
 */
public class DisplayUtils {
    public static float density = 1.0f;
    public static float scaledDensity;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;

    public static int touchSlop = 15;

    private static float widthRatio = 1.0f;
    private static float heightRatio = 1.0f;

    public static int screenLayoutType;// 屏幕分类 1：实际宽度大于屏幕宽度 2：其他
    private static int realWidth;
    private static int realHeight;
    private static int widthOffset;
    private static int heightOffset;

    private static boolean initialized;
    private static Class displayClass;

    static {
        Resources res = Resources.getSystem();
        if (null != res) {
            density = res.getDisplayMetrics().density;
        }
    }

    private static void updateRealScreenSize(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringCrypto.decrypt(""));
            Display display = windowManager.getDefaultDisplay();
            try {
                if (null == displayClass) {
                    displayClass = Class.forName(StringCrypto.decrypt(""));
                }
                Point point = new Point();
                Method getSize = displayClass.getMethod(StringCrypto.decrypt(""), new Class[]{Point.class});
                getSize.invoke(display, new Object[]{point});
                realWidth = point.x;
                realHeight = point.y;
                widthOffset = realWidth - screenWidth;
                heightOffset = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightOffset = 0;
            }
        }
        screenLayoutType = computeLayoutType();
    }

    /**
     * 屏幕分类：实际宽度大于屏幕宽度时为1，否则为2
     *
     * @return
     */
    public static int computeLayoutType() {
        if (realWidth > screenWidth) {
            return 1;
        }
        return 2;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 密度无关像素转换成像素
     */
    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * 像素转换成密度无关像素
     */
    public static int pxToDp(float px) {
        return (int) (px / DisplayUtils.density + 0.5f);
    }

    public static void init(Context context) {
        if (null != context && null != context.getResources()) {
            initialized = true;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            boolean isLandscape = screenWidth > screenHeight;
            int minScreenWidth = isLandscape ? 800 : 480;
            int minScreenHeight = isLandscape ? 480 : 800;
            widthRatio = (float) screenWidth / minScreenWidth;
            heightRatio = (float) screenHeight / minScreenHeight;
            try {
                ViewConfiguration conf = ViewConfiguration.get(context);
                if (null != conf) {
                    touchSlop = conf.getScaledTouchSlop();
                }
            } catch (Error error) {
                // Ignore
            }

            updateRealScreenSize(context);
        }
    }

    public static void ensureInit(Context context) {
        if (initialized) {
            return;
        }
        init(context);
    }
}
