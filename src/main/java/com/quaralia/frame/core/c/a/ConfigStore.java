/*
 * Stores string settings in one private SharedPreferences file, which each call opens again
 * through the application context.
 */
package com.quaralia.frame.core.c.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 配置信息 (SharedPreferences "frame_config")
 */
public class ConfigStore {

    private static SharedPreferences preferences() {
        return AppUtil.getApplicationContext().getSharedPreferences("frame_config", Context.MODE_PRIVATE);
    }

    /**
     * 保存
     */
    public static void put(String key, String value) {
        // commit() writes synchronously, so the value is stored by the time put returns.
        preferences().edit().putString(key, value).commit();
    }

    /**
     * 读取, "" when absent
     */
    public static String get(String key) {
        return preferences().getString(key, "");
    }

    /**
     * 删除
     */
    public static void remove(String key) {
        preferences().edit().remove(key).commit();
    }
}
