/*
 * Parses JSON into a given class with one shared Gson instance and returns null for null input.
 */
package com.galnolor.common.utils;

public class GsonUtils {

    private static com.google.gson.Gson gson = new com.google.gson.Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

}
