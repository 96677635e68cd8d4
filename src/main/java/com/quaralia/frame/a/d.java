package com.quaralia.frame.a;

import android.content.Context;
import android.content.Intent;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.service.FrmMqttService;

/**
 * 消息推送服务
 */
public class d {

    /**
     * 启动推送服务 (FrmMqttService.b stops it)
     */
    public static void a() {
        Context context = AppUtil.getApplicationContext();
        context.startService(new Intent(context, FrmMqttService.class));
    }
}
