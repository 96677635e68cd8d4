/*
 * Background task that downloads the app configuration from MOABaseInfo.getAppConfigUrl() and
 * stores it under MOA_KEY_AppConfig.
 */
package com.quaralia.mobileoa.b;

import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.mobileoa.utils.MOABaseInfo;

/**
 * 下载平台的应用配置(androidphone.xml),有变化时保存;结果为是否变化
 */
public class AppConfigTask extends CallbackTask {

    public AppConfigTask(int taskId, CallbackTask.Callback callback) {
        super(taskId, callback);
    }

    @Override
    public Object execute() {
        String xml = com.quaralia.frame.core.g.HttpUtil.get(MOABaseInfo.getAppConfigUrl());
        // A null download, or text equal to the stored copy, leaves ConfigStore unchanged and
        // yields FALSE.
        if (xml != null && !xml.equals(com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_AppConfig"))) {
            com.quaralia.frame.core.c.a.ConfigStore.put("MOA_KEY_AppConfig", xml);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
