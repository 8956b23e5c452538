/*
 * A single shared instance that reads boolean values from MMKV's default store. A missing key
 * gives false.
 */
package com.quavafen.wallpaper.utils;

import com.tencent.mmkv.MMKV;

/**
 * 壁纸模块的 MMKV 封装
 */
public final class MMKVHelper {
    public static final MMKVHelper instance = new MMKVHelper();

    private MMKVHelper() {
    }

    public boolean getBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key, false);
    }
}
