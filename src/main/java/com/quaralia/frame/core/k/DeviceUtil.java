/*
 * Static helpers for the device ID, package lookups and hiding the soft keyboard behind an
 * activity's focused view.
 */
package com.quaralia.frame.core.k;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A missing package makes the lookup throw; any exception reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 版本名称
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Returns an empty string rather than throwing if the package info lookup fails.
            return "";
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context) {
        // Needs an Activity with a focused view for the window token; other contexts or no focus
        // do nothing.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
