package com.quaralia.frame.a;

/**
 * 手势密码 (saved in config key MOA_KEY_GesturePattern)
 */
public class e {
    private static final String KEY = "MOA_KEY_GesturePattern";

    /**
     * 是否已设置手势密码
     */
    public static boolean a() {
        return !c().equals("");
    }

    /**
     * 保存手势密码
     */
    public static void b(String pattern) {
        com.quaralia.frame.core.c.a.ConfigStore.put(KEY, pattern);
    }

    public static String c() {
        return com.quaralia.frame.core.c.a.ConfigStore.get(KEY);
    }

    /**
     * 清除手势密码
     */
    public static void d() {
        com.quaralia.frame.core.c.a.ConfigStore.remove(KEY);
    }
}
