/*
 * Parses JSON into the given class with a new Gson for each call.
 */
package com.pelvaro.meinv.util;

import com.google.gson.Gson;

public class JsonUtil {

    // 列表用数组类型解析
    public static <T> T Json2T(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
