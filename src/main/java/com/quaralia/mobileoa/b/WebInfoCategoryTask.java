/*
 * Background task whose isLocal and parentGuid must be set before it starts. The local path
 * answers from WebInfoCategoryStore alone. The network path requests WebInfo_GetCategoryTree_V6
 * with an empty parameter object. When checkReturn accepts the reply, it stores the whole list as
 * Gson JSON under MOA_KEY_WebInfoCategory and then answers the same way as the local path.
 */
package com.quaralia.mobileoa.b;

import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.mobileoa.action.WebInfoCategoryStore;
import com.quaralia.mobileoa.model.MOAWebInfoCateGoryModel;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息分类:本地取 parentGuid 的子分类;网络取全部分类并保存,成功时结果为 parentGuid 的子分类,失败时为返回的 JsonObject
 */
public class WebInfoCategoryTask extends CallbackTask {
    /**
     * 是否从本地取
     */
    public boolean isLocal;
    /**
     * 上级分类 guid
     */
    public String parentGuid;

    public WebInfoCategoryTask(int taskId, CallbackTask.Callback callback) {
        super(taskId, callback);
    }

    @Override
    public Object execute() {
        if (isLocal) {
            // Returns a new ArrayList holding the store's children, not the store's list itself.
            return new ArrayList<MOAWebInfoCateGoryModel>(WebInfoCategoryStore.getChildren(parentGuid));
        }
        JsonObject obj = TBCommonAction.request(new JsonObject(), "WebInfo_GetCategoryTree_V6");
        if (TBCommonAction.checkReturn(obj, false, null)) {
            List<MOAWebInfoCateGoryModel> all = TBCommonAction.getListDataFromJson(obj, MOAWebInfoCateGoryModel.class);
            com.quaralia.frame.core.c.a.ConfigStore.put("MOA_KEY_WebInfoCategory", new Gson().toJson(all));
            return new ArrayList<MOAWebInfoCateGoryModel>(WebInfoCategoryStore.getChildren(parentGuid));
        }
        return obj;
    }
}
