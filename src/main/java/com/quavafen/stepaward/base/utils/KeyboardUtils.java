package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringCrypto;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(StringCrypto.decrypt(""));
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
