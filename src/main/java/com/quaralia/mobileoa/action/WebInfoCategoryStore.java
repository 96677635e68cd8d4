/*
 * Reads the full category list from one JSON array in ConfigStore on every call and answers tree
 * questions by scanning it. A null parent GUID and an empty one are treated alike as top level.
 */
package com.quaralia.mobileoa.action;

import com.quaralia.mobileoa.model.MOAWebInfoCateGoryModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的信息分类(MOA_KEY_WebInfoCategory,全部分类的 JSON 数组)
 */
public class WebInfoCategoryStore {

    private static MOAWebInfoCateGoryModel[] all() {
        String json = com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_WebInfoCategory");
        MOAWebInfoCateGoryModel[] models = null;
        try {
            models = new Gson().fromJson(json, MOAWebInfoCateGoryModel[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unreadable or absent JSON gives an empty array, so both lookups then find nothing.
        return models == null ? new MOAWebInfoCateGoryModel[0] : models;
    }

    /**
     * parentGuid 的子分类,null 为顶层
     */
    public static List<MOAWebInfoCateGoryModel> getChildren(String parentGuid) {
        // Null is normalized to empty so both forms match top-level models.
        String parent = parentGuid == null ? "" : parentGuid;
        List<MOAWebInfoCateGoryModel> list = new ArrayList<MOAWebInfoCateGoryModel>();
        for (MOAWebInfoCateGoryModel model : all()) {
            String p = model.ParentCategoryGuid == null ? "" : model.ParentCategoryGuid;
            if (p.equals(parent)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * guid 分类的上级分类 guid,没有该分类时为 null
     */
    public static String getParentGuid(String guid) {
        for (MOAWebInfoCateGoryModel model : all()) {
            if (model.CategoryGuid != null && model.CategoryGuid.equals(guid)) {
                // A top-level category returns an empty string, which keeps it apart from the null
                // returned for an unknown guid.
                return model.ParentCategoryGuid == null ? "" : model.ParentCategoryGuid;
            }
        }
        return null;
    }
}
