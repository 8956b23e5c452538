// Stand-in for the ad SDK's key-value store com.xm.ark.adcore.utils.common.KvStore, over
// SharedPreferences. Called members only.
package com.xm.ark.adcore.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdCoreSdk;

public class KvStore {
    private final SharedPreferences prefs;

    private KvStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static KvStore getStore(String id) {
        return new KvStore(AdCoreSdk.getApplication().getSharedPreferences("kv_" + id, Context.MODE_PRIVATE));
    }

    public long decodeLong(String key) {
        return prefs.getLong(key, 0L);
    }
}
