/*
 * Joins account and key with a colon and Base64-encodes the UTF-8 bytes without line breaks; for
 * example, "a" and "b" give YTpi.
 */
package com.quaralia.frame.core.i;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64
 */
public class Base64Util {

    /**
     * Base64 of "account:key"
     */
    public static String encode(String account, String key) {
        return Base64.encodeToString((account + ":" + key).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
