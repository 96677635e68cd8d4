/*
 * Background task that copies its five public fields into the request parameters of
 * Handle_GetUnHandleList_V6_Center and returns the reply. execute reads the fields when the task
 * runs, so callers set them before starting it.
 */
package com.quaralia.mobileoa.b;

import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

/**
 * 待办列表
 */
public class TodoListTask extends CallbackTask {
    /**
     * 关键字
     */
    public String keyWord;
    /**
     * 消息类型
     */
    public String messageType;
    /**
     * 发送人
     */
    public String senderName;
    /**
     * 当前页
     */
    public String currentPageIndex;
    /**
     * 每页条数
     */
    public String pageSize;

    public TodoListTask(int taskId, CallbackTask.Callback callback) {
        super(taskId, callback);
    }

    @Override
    public Object execute() {
        JsonObject paras = new JsonObject();
        paras.addProperty("KeyWord", keyWord);
        paras.addProperty("MessageType", messageType);
        paras.addProperty("SenderName", senderName);
        // Paging values are strings, for example "1" and "10", as in the info list's requests.
        paras.addProperty("CurrentPageIndex", currentPageIndex);
        paras.addProperty("PageSize", pageSize);
        return TBCommonAction.request(paras, "Handle_GetUnHandleList_V6_Center");
    }
}
