/*
 * Two static helpers for the login session and server replies. One hides the soft keyboard and
 * sets the stored login flag to "0". The other uses Gson to turn an array inside a reply's
 * UserArea object into a typed list.
 */
package com.quaralia.tb.action;

import android.app.Activity;

import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.k.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommonAction {
    /**
     * 退出登录
     */
    public static void quitLogin(Activity activity) {
        DeviceUtil.hideSoftKeyboard(activity);

        // 同步登陆状态为未登录
        ConfigStore.put("MOA_KEY_ISLogin", "0");
    }

    /**
     * Returns an empty list when any step throws: data isn't a JsonObject, UserArea is missing, or
     * Gson can't convert. It also returns an empty list when the key holds no array, for example
     * when it holds an object.
     */
    public static <T> List<T> getListDataFromJson(Object data, String key, TypeToken<List<T>> typeToken) {
        List<T> list = new ArrayList<T>();
        try {
            JsonObject jb = ((JsonObject) data).getAsJsonObject("UserArea");
            if (jb.get(key) instanceof JsonArray) {
                JsonArray objArray = jb.getAsJsonArray(key);
                list = new Gson().fromJson(objArray,typeToken.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
