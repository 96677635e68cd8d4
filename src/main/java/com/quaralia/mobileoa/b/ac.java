package com.quaralia.mobileoa.b;

import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;

/**
 * 待办列表
 */
public class ac extends CallbackTask {
    /**
     * 关键字
     */
    public String d;
    /**
     * 消息类型
     */
    public String e;
    /**
     * 发送人
     */
    public String f;
    /**
     * 当前页
     */
    public String g;
    /**
     * 每页条数
     */
    public String h;

    public ac(int taskId, CallbackTask.Callback callback) {
        super(taskId, callback);
    }

    @Override
    public Object execute() {
        JsonObject paras = new JsonObject();
        paras.addProperty("KeyWord", d);
        paras.addProperty("MessageType", e);
        paras.addProperty("SenderName", f);
        paras.addProperty("CurrentPageIndex", g);
        paras.addProperty("PageSize", h);
        return TBCommonAction.request(paras, "Handle_GetUnHandleList_V6_Center");
    }
}
