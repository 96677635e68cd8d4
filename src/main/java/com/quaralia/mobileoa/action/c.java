/*
 * Logs at debug level, printing a null tag or message as "null".
 */
package com.quaralia.mobileoa.action;

import android.util.Log;

/**
 * 调试日志
 */
public class c {

    public static void a(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
