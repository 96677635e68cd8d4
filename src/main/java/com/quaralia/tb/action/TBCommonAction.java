/*
 * Helpers for calling the OA and frame web services, and for the login state kept in ConfigStore.
 * request picks a base URL, then wraps the parameters with getRequestJson. Its ValidateData token
 * comes from getMobileOARequestToken, which reads the ValidateType and Token keys saved at login.
 * request posts the JSON and parses the reply into a JsonObject. checkReturn judges a reply by its
 * ReturnInfo and BusinessInfo codes. getListDataFromJson and updateListView turn its InfoList into
 * paged list rows. The remaining methods build photo and icon addresses and read or clear the
 * stored login state.
 */
package com.quaralia.tb.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.k.JsonUtil;
import com.quaralia.mobileoa.action.c;
import com.quaralia.mobileoa.utils.FrmInterfaceList;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class TBCommonAction {

    /**
     * 获取服务器请求地址
     *
     * @return
     */
    public static String getMobileOARequestUrl() {
        return MOABaseInfo.getOAInterfaceURL();
    }

    /**
     * 拼接接口地址
     */
    public static String getMobileOARequestUrl(String interfaceName) {
        // Joins with one slash: base B and name GetList give B/GetList. A base that already ends
        // in a slash gets two.
        return getMobileOARequestUrl() + "/" + interfaceName;
    }

    /**
     * 拼接接口地址
     */
    public static String getMobileFrameRequestUrl(String interfaceName) {
        return MOABaseInfo.getJavaFrameInterfaceURL() + "/" + interfaceName;
    }

    /**
     * 获取请求的最外层json
     */
    public static JsonElement getRequestJson(JsonElement paras) {
        JsonObject jb = new JsonObject();
        // Every request body has the shape {"ValidateData": token, "paras": paras}. With Gson, a
        // null paras is stored as JSON null.
        jb.addProperty("ValidateData", getMobileOARequestToken());
        jb.add("paras", paras);
        return jb;
    }

    /**
     * 与服务器交互的json转换
     *
     * @param data
     * @param clazz
     * @return
     */
    public static List getListDataFromJson(Object data, Class clazz) {
        // Fixed to UserArea.InfoList, with JsonUtil.toList given the element name "Info". Any
        // exception leaves the result as the empty list created here.
        List relist = new ArrayList();
        try {
            JsonObject jb = ((JsonObject) data).getAsJsonObject("UserArea");
            if (jb.get("InfoList") instanceof JsonArray) {
                JsonArray objArray = jb.getAsJsonArray("InfoList");

                relist = JsonUtil.toList(objArray, clazz, "Info");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relist;
    }

    /**
     * 请求服务
     *
     * @param paras
     * @param interfaceName
     * @return
     */
    public static JsonObject request(JsonElement paras, String interfaceName) {
        // Interface names listed in FrmInterfaceList.frameIntefaceArray go to the Java frame base
        // address; all others go to the OA base address.
        return request(paras, interfaceName, FrmInterfaceList.frameIntefaceArray.contains(interfaceName) ? getMobileFrameRequestUrl(interfaceName) : getMobileOARequestUrl(interfaceName));
    }

    /**
     * 请求服务
     *
     * @param paras
     * @param interfaceName
     * @return
     */
    public static JsonObject request(JsonElement paras, String interfaceName, String interfaceUrl) {
        JsonObject RsJsonObject = null;
        // An empty address falls back to the two-argument overload. That overload always builds a
        // non-empty address, at least "/" plus the name, so this recursion goes only one level
        // deep.
        if (TextUtils.isEmpty(interfaceUrl)) {
            RsJsonObject = request(paras, interfaceName);
        } else {
            try {
                String requestURL = interfaceUrl;
                // Appends the name only when the address doesn't already end with it, so callers
                // may pass either a base or a full interface address. Base B with GetList becomes
                // B/GetList, while B/GetList is kept as is.
                if (!interfaceUrl.endsWith(interfaceName)) {
                    requestURL = requestURL + "/" + interfaceName;
                }

                String requestBody = getRequestJson(paras).toString();
                Log.i("requestURL", requestURL);
                Log.i("requestBody", requestBody);

                c.a("请求的接口地址－>", requestURL + "请求的参数－>" + requestBody);
                // 组织请求信息
                String bs = com.quaralia.frame.core.g.HttpUtil.post(requestURL, requestBody, "application/json");
                c.a("请求接口返回数据－>", bs);
                Log.i("bs", bs);

                // The result stays null when the post returns null or when anything in the try
                // block throws. checkReturn treats null as a network error.
                if (bs != null)
                    RsJsonObject = new JsonParser().parse(bs)
                            .getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return RsJsonObject;
    }

    /**
     * 获取平台上保存的app的icon实际地址
     *
     * @param filename
     * @return
     */
    public static String getPlatformAppIconUrl(String filename) {
        // Swaps androidphone.xml in the app config address for icon/<filename>. If that name
        // doesn't occur, the address comes back unchanged.
        String iconurl = MOABaseInfo.getAppConfigUrl().replace("androidphone.xml", "icon/" + filename);
        return iconurl;
    }

    /**
     * app是否处于登录状态
     */
    public static boolean isLogin() {
        // True only when the stored flag is exactly "1", which QHLoginAction.setUserInfo writes
        // and quitLogin resets to "0".
        return ConfigStore.get("MOA_KEY_ISLogin").equals("1");
    }

    /**
     * 退出登录
     */
    public static void quitLogin() {
        // 清空用户信息
        ConfigStore.put("MOA_KEY_UserGuid", "");
        ConfigStore.put("MOAConfigKeys_SequenceId", "");
        ConfigStore.put("MOA_KEY_DisplayName", "");
        ConfigStore.put("MOA_KEY_OUGuid", "");
        ConfigStore.put("MOA_KEY_OUName", "");
        ConfigStore.put("MOA_KEY_OAVersion", "");
        ConfigStore.put("MOA_KEY_PhotoUrl", "");
        ConfigStore.put("MOA_KEY_LoginId", "");
        ConfigStore.put("MOA_KEY_PSW", "");
        // Only the keys above are blanked. MOA_KEY_Token, MOA_KEY_ValidateType and the user type
        // stay stored, so getMobileOARequestToken keeps its last mode after logout.
        ConfigStore.put("MOA_KEY_ISLogin", "0");
    }

    /**
     * 根据验证方式获取请求令牌
     */
    public static String getMobileOARequestToken() {
        String validateType = ConfigStore.get("MOA_KEY_ValidateType");
        String token;
        // There are three modes. "string" sends a fixed service token. "newtoken" sends the
        // per-user token saved at login. Anything else, including no stored value, sends
        // Base64Util's encoding of fixed service credentials.
        if ("string".equals(validateType)) {
            token = "YOUR_WEBSERVICE_TOKEN";
        } else if ("newtoken".equals(validateType)) {
            token = ConfigStore.get("MOA_KEY_Token");
        } else {
            token = com.quaralia.frame.core.i.Base64Util.encode("YOUR_SERVICE_USER", "YOUR_SERVICE_PASSWORD");
        }
        return token;
    }

    /**
     * 检查数据是否是错误的信息，0为失败，1为成功，如果错误，则显示错误信息
     */
    public static boolean checkReturn(Object data, boolean showMessage, Context context) {
        // A null reply fails with a network toast. ReturnInfo.Code "0" fails with its Description.
        // Code "1" goes on to BusinessInfo.Code and fails when that is "0". Every other case
        // returns true, including non-JsonObject data and other codes. Toasts appear only when
        // showMessage is set and the description is non-empty.
        if (data == null) {
            if (showMessage)
                com.quaralia.frame.core.controls.ToastUtil.show(context, "网络异常");
            return false;
        } else {
            if (data instanceof JsonObject) {
                JsonObject jsonObj = (JsonObject) data;
                // Any JsonObject passed here needs ReturnInfo with a Code member; a missing one
                // makes get return null and the call throw.
                JsonObject returnInfo = jsonObj.get("ReturnInfo").getAsJsonObject();
                String returnInfoCode = returnInfo.get("Code").getAsString();
                if (returnInfoCode.equals("0")) {
                    String description = returnInfo.get("Description")
                            .getAsString();
                    if (showMessage && !TextUtils.isEmpty(description))
                        com.quaralia.frame.core.controls.ToastUtil.show(context, description);
                    return false;
                } else if (returnInfoCode.equals("1")) {
                    JsonObject businessInfo = jsonObj.getAsJsonObject("BusinessInfo")
                            .getAsJsonObject();
                    String businessInfoCode = businessInfo.get("Code")
                            .getAsString();
                    if (businessInfoCode.equals("0")) {
                        String description = businessInfo.get("Description")
                                .getAsString();
                        if (showMessage && !TextUtils.isEmpty(description))
                            com.quaralia.frame.core.controls.ToastUtil.show(context, description);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取当前用户的头像地址
     *
     * @return
     */
    public static String getCurrentUserPhotoUrl() {
        return getRealPhotoUrl(MOABaseInfo.getUserGuid());
    }

    /**
     * 获取指定用户的头像地址
     *
     * @param userguid
     * @return
     */
    public static String getRealPhotoUrl(String userguid) {
        String photourl = "";
        // The Java frame and the OA web service serve photos at different paths and parameter
        // names. The user guid is inserted as given.
        if (MOABaseInfo.isJAVAInterface()) {
            photourl = String.format("%s/frame/usermanage/ReadUserPicture.jspx?userGuid=%s", MOABaseInfo.getJavaFrameInterfaceURL(), userguid);
        } else {
            photourl = String.format("%s/OAWebService/ReadPhoto_V6?UserGuid=%s", MOABaseInfo.getOAInterfaceURL(), userguid);
        }
        return photourl;
    }

    /**
     * Refresh replaces the list contents and scrolls to the top; load-more appends. currentPage
     * must already count the page just loaded. The footer stays only while the list holds at least
     * currentPage*pageSize rows. With pageSize 10 and currentPage 2, 20 rows keep it and 17 remove
     * it. Only a refresh puts back a missing footer.
     */
    public static void updateListView(Context context, boolean isRefresh, List list, Object data, Class clazz, String searchKeyWord, int currentPage, int pageSize, ListView wlv, ListFootLoadView footLoadView, BaseAdapter adapter) {
        if (isRefresh) {
            list.clear();
            list.addAll(getListDataFromJson(data, clazz));
            if (list.size() < currentPage * pageSize) {
                if (wlv.getFooterViewsCount() > 0) {
                    wlv.removeFooterView(footLoadView);
                }
            } else {
                if (wlv.getFooterViewsCount() < 1) {
                    wlv.addFooterView(footLoadView);
                }
            }
            adapter.notifyDataSetChanged();
            wlv.setSelection(0);
            // The empty-search toast is shown only on refresh, when a keyword was used and no rows
            // came back.
            if (!TextUtils.isEmpty(searchKeyWord) && list.size() == 0) {
                com.quaralia.frame.core.controls.ToastUtil.show(context, "搜索为空");
            }
        } else {
            list.addAll(getListDataFromJson(data, clazz));
            if (list.size() < currentPage * pageSize) {
                if (wlv.getFooterViewsCount() > 0) {
                    wlv.removeFooterView(footLoadView);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }
}
