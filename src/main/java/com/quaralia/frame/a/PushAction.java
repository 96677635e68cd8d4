/*
 * Starts FrmMqttService with the application context, so the call needs no Activity and works
 * anywhere once the app exists.
 */
package com.quaralia.frame.a;

import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.service.FrmMqttService;

/**
 * 消息推送服务
 */
public class PushAction {

    /**
     * 启动推送服务 (FrmMqttService.b stops it)
     */
    public static void start() {
        Context context = AppUtil.getApplicationContext();
        context.startService(new Intent(context, FrmMqttService.class));
    }
}
