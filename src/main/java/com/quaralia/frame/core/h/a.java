package com.quaralia.frame.core.h;

import android.content.Context;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 资源
 */
public class a {

    /**
     * id 资源
     */
    public static int c(String name) {
        Context context = AppUtil.getApplicationContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
