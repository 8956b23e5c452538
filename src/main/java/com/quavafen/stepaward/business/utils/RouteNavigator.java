/*
 * Opens an ARouter route built from a fixed prefix plus a given path, but only when a context is
 * present and UserStore holds no stored value.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringCrypto;

import unnamed.UserStore;

public class RouteNavigator {

    public static void navigate(String path, Context context) {

        if (context == null) {
            return;
        }

        // The context is only a guard and is never passed to navigation; for example, a non-empty
        // stored value skips navigation without any signal to the caller.
        if (TextUtils.isEmpty(UserStore.getStoredValue()))
            ARouter.getInstance()
                    .build(Uri.parse(
                            StringCrypto.decrypt("")
                                    + path)).navigation();
    }

}
