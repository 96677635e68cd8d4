/*
 * Builds and shows a two-button alert in one call, wiring the given listeners to the positive and
 * negative buttons; cancelable decides whether the back key can dismiss it.
 */
package com.quaralia.frame.core.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确定/取消 对话框; a null listener just closes it.
 */
public class DialogUtil {

    public static void confirm(Context context, String title, String message, boolean cancelable,
                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", cancel)
                .show();
    }
}
