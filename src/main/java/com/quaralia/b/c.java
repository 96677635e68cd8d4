package com.quaralia.b;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 网页会话
 */
public class c {

    /**
     * 清除网页 cookie (the last user's web session)
     */
    public static void a() {
        CookieSyncManager.createInstance(AppUtil.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
    }
}
