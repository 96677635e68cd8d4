package com.quaralia.frame.core.controls;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class f {

    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
