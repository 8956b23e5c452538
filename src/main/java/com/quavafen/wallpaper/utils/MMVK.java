package com.quavafen.wallpaper.utils;

import com.tencent.mmkv.MMKV;

/**
 * 壁纸模块的 MMKV 封装
 */
public final class MMVK {
    public static final MMVK instance = new MMVK();

    private MMVK() {
    }

    public boolean getBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key, false);
    }
}
