/*
 * Serialises any object to JSON through one Gson instance shared across calls.
 */
package com.valmelor.android.base_api_net.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
