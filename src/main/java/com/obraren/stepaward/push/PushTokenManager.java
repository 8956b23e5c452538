package com.obraren.stepaward.push;

import android.content.Context;

import com.obraren.tool.utils.SpUtils;

/**
 * Keeps the token each vendor push handed out, by push type.
 */
public class PushTokenManager {
    public static final String KEY_PUSH_TOKEN = "push_token_";
    private static final PushTokenManager INSTANCE = new PushTokenManager();

    public static PushTokenManager getInstance(Context context) {
        // Every caller shares one instance.
        return INSTANCE;
    }

    public void saveDevicePush(int pushType, String token) {
        // The key is the prefix plus the type, e.g. type 4 is stored under push_token_4.
        SpUtils.putString(KEY_PUSH_TOKEN + pushType, token);
    }
}
