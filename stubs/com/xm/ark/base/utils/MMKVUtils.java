// Stand-in for the ad SDK's com.xm.ark.base.utils.MMKVUtils: opens an MMKV store for the SDK.
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreSdk;

public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        MMKV.initialize(AdCoreSdk.getApplication());
        return MMKV.mmkvWithID(id);
    }
}
