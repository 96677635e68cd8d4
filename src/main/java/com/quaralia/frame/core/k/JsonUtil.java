/*
 * Converts a JSON array of objects into a list by deserializing one named member of each element
 * with Gson into the given class.
 */
package com.quaralia.frame.core.k;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * json 转换
 */
public class JsonUtil {

    /**
     * 每个元素的 key 成员转换为 cls
     */
    public static List toList(JsonArray array, Class cls, String key) {
        List list = new ArrayList();
        Gson gson = new Gson();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element.getAsJsonObject().get(key), cls));
        }
        return list;
    }
}
