package com.quavafen.stepaward.business.utils;

import android.os.Build;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T fromJson2(String json, Class<T> clazz) {
        T result = new Gson().fromJson(json, clazz);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
