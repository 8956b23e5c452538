/*
 * Thin wrapper that deserializes JSON into a given class.
 */
package com.quavafen.stepaward.business.utils;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Builds a new Gson each call; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, clazz);
    }
}
