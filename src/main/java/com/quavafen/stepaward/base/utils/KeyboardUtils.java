package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringCrypto;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(StringCrypto.decrypt(""));
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
