/*
 * Shows one to-do item's details. onCreate reads the messageitemguid extra, shows the loading
 * indicator and starts a background CallbackTask with id 1. That task sends the extra as
 * MessageItemGuid to Handle_GetWaitHandleDetail_V6_Center. The task hands its JsonObject result to
 * refresh, which hides the indicator and lets ResponseHandler decide whether the reply is a
 * success. Only then are the four text views filled from the reply's UserArea object.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 待办详情
 */
public class MOATodoDetailActivity extends MOABaseActivity implements CallbackTask.Callback {

    /**
     * Returns an empty string for a key that is missing or JSON null, so setText never receives
     * null; any other value goes through getAsString.
     */
    private static String text(JsonObject data, String key) {
        JsonElement value = data.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_todo_detail);
        getNbBar().setNBTitle("待办详情");
        final String guid = getIntent().getStringExtra("messageitemguid");
        showLoading();
        new CallbackTask(1, this) {
            @Override
            public Object execute() {
                JsonObject paras = new JsonObject();
                paras.addProperty("MessageItemGuid", guid);
                return TBCommonAction.request(paras, "Handle_GetWaitHandleDetail_V6_Center");
            }
        }.startTask();
    }

    @Override
    public void refresh(int taskId, final Object obj) {
        hideLoading();
        new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.OnSuccess() {
            @Override
            public void deal() {
                // Reads the outer final obj because deal takes no parameters.
                JsonObject data = ((JsonObject) obj).getAsJsonObject("UserArea");
                ((TextView) findViewById(R.id.moa_todo_title)).setText(text(data, "Title"));
                ((TextView) findViewById(R.id.moa_todo_sender)).setText(text(data, "SenderName"));
                ((TextView) findViewById(R.id.moa_todo_date)).setText(text(data, "GenerateDate"));
                ((TextView) findViewById(R.id.moa_todo_content)).setText(text(data, "Content"));
            }
        }, null, null, null).handle();
    }
}
