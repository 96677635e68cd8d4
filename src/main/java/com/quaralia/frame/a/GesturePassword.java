/*
 * Keeps one gesture pattern string in ConfigStore under a fixed key; isSet reports whether a
 * non-empty pattern is stored.
 */
package com.quaralia.frame.a;

/**
 * 手势密码 (saved in config key MOA_KEY_GesturePattern)
 */
public class GesturePassword {
    private static final String KEY = "MOA_KEY_GesturePattern";

    /**
     * 是否已设置手势密码
     */
    public static boolean isSet() {
        // ConfigStore.get yields "" for a missing key, so this is false after clear() and before
        // any save.
        return !get().equals("");
    }

    /**
     * 保存手势密码
     */
    public static void save(String pattern) {
        com.quaralia.frame.core.c.a.ConfigStore.put(KEY, pattern);
    }

    public static String get() {
        return com.quaralia.frame.core.c.a.ConfigStore.get(KEY);
    }

    /**
     * 清除手势密码
     */
    public static void clear() {
        com.quaralia.frame.core.c.a.ConfigStore.remove(KEY);
    }
}
