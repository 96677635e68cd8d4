/*
 * Looks up an id resource by name in the app's own package; getIdentifier returns 0 when no such
 * id exists.
 */
package com.quaralia.frame.core.h;

import android.content.Context;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 资源
 */
public class ResourceUtil {

    /**
     * id 资源
     */
    public static int getId(String name) {
        Context context = AppUtil.getApplicationContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
