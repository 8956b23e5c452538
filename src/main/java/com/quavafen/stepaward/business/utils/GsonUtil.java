package com.quavafen.stepaward.business.utils;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
