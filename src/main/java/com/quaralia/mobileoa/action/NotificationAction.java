/*
 * Fetches alerts with two background requests whose results reach the caller's callback as task
 * 196608 (per-module counts) and task 196609 (unread list). saveCounts stores each count in
 * ConfigStore under the module's class name, where the app grid reads its badges; showNotification
 * posts one status-bar notice. Both read the UserArea.InfoList array.
 */
package com.quaralia.mobileoa.action;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 提醒:各模块的数量(196608)和未读提醒(196609)
 */
public class NotificationAction {
    private static final String CHANNEL_ID = "moa_alert";
    /**
     * Reusing the task ID as notification ID means each new alert replaces the previous one in the
     * status bar.
     */
    private static final int NOTIFICATION_ID = 196609;
    private CallbackTask.Callback callback;

    public NotificationAction(CallbackTask.Callback callback) {
        this.callback = callback;
    }

    public void requestAlerts() {
        // The two requests run on separate threads, so their callbacks may arrive in either order.
        new CallbackTask(196608, callback) {
            @Override
            public Object execute() {
                return TBCommonAction.request(new JsonObject(), "OnlineMessage_GetSysAlertNum_V6");
            }
        }.startTask();
        new CallbackTask(196609, callback) {
            @Override
            public Object execute() {
                return TBCommonAction.request(new JsonObject(), "OnlineMessage_GetSysAlertMessageList_V6");
            }
        }.startTask();
    }

    private static JsonArray infoList(JsonObject obj) {
        JsonElement list = obj.getAsJsonObject("UserArea").get("InfoList");
        // A missing or non-array InfoList becomes an empty array.
        return list instanceof JsonArray ? (JsonArray) list : new JsonArray();
    }

    /**
     * 保存各模块数量,键为模块类名
     */
    public void saveCounts(JsonObject obj) {
        for (JsonElement element : infoList(obj)) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("Info");
            // Each count is saved as its string form under the module's ClassName, overwriting any
            // earlier value.
            com.quaralia.frame.core.c.a.ConfigStore.put(info.get("ClassName").getAsString(), info.get("Num").getAsString());
        }
    }

    /**
     * 在状态栏显示未读提醒
     */
    public void showNotification(JsonObject obj) {
        JsonArray list = infoList(obj);
        if (list.size() == 0) {
            return;
        }
        JsonObject first = list.get(0).getAsJsonObject().getAsJsonObject("Info");
        Context context = AppUtil.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0 needs a channel; re-creating one with the same ID updates it rather than
            // adding another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // For example, three entries produce the title 3条未读提醒 with the first entry's Title as the
        // text.
        builder.setSmallIcon(R.drawable.img_man_head_bg)
                .setContentTitle(list.size() + "条未读提醒")
                .setContentText(first.get("Title").getAsString())
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
