/*
 * Shared helpers for login state, request building and list paging. Login state lives in
 * ConfigStore keys: isLogin reads the flag that the login action sets and quitLogin resets, and
 * quitUserPage adds a return to the login screen. request picks a URL, wraps the parameters with
 * getRequestJson and posts them as JSON. Callers test the reply with checkReturn, and
 * getListDataFromJson turns UserArea.InfoList into items that updateListView pages into a
 * ListView.
 */
package com.quaralia.zb.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quaralia.easeim.a_2;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.k.JsonUtil;
import com.quaralia.frame.service.FrmMqttService;
import com.quaralia.mobileoa.action.c;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.mobileoa.utils.FrmInterfaceList;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.zb.actys.QHZB_LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class TBCommonAction
{
    public static boolean isLogin()
    {
        return ConfigStore.get("MOA_KEY_ISLogin").equals("1");
    }

    /**
     * Blanks the stored identity and password and sets the login flag to "0". The token,
     * validation type and referral guid written at login are left as they are.
     */
    public static void quitLogin()
    {
        ConfigStore.put("MOA_KEY_UserGuid", "");
        ConfigStore.put("MOAConfigKeys_SequenceId", "");
        ConfigStore.put("MOA_KEY_DisplayName", "");
        ConfigStore.put("MOA_KEY_OUGuid", "");
        ConfigStore.put("MOA_KEY_OUName", "");
        ConfigStore.put("MOA_KEY_OAVersion", "");

        ConfigStore.put("MOA_KEY_PhotoUrl", "");
        ConfigStore.put("MOA_KEY_LoginId", "");
        ConfigStore.put("MOA_KEY_PSW", "");

        ConfigStore.put("MOA_KEY_ISLogin", "0");

    }

    /**
     * Hides the keyboard and calls FrmMqttService.b. When isWxxEnable is 2 it calls logout on
     * a_2.a(); when it is 1 it only removes IS_LOGIN_IM. It then clears the login, opens
     * QHZB_LoginActivity, and finishes this activity and the main screen if that is still open.
     */
    public static void quitUserPage(Activity activity)
    {
        com.quaralia.frame.core.k.DeviceUtil.hideSoftKeyboard(activity);
        FrmMqttService.b(AppUtil.getApplicationContext());
        if (MOABaseInfo.isWxxEnable() == 2)
        {
            a_2.a().logout(true, null);
        }
        else if (MOABaseInfo.isWxxEnable() == 1)
        {
            ConfigStore.remove("IS_LOGIN_IM");
        }
        quitLogin();
        activity.startActivity(new Intent(activity, QHZB_LoginActivity.class));
        activity.finish();
        if (MOAMainActivity.activity != null)
        {
            MOAMainActivity.activity.finish();
        }
    }

    /**
     * 判断是否请求成功
     */
    public static boolean checkReturn(Object object, boolean showToast, Context context)
    {
        // Starts as success and turns false only in three cases: a null reply, ReturnInfo.Code
        // "0", or ReturnInfo.Code "1" with BusinessInfo.Code "0". Any other code, or an object
        // that is not a JsonObject, passes. Example: codes "1" and "1" give true.
        boolean result = true;
        if (object == null)
        {
            result = false;
            if (showToast)
            {
                ToastUtil.show(context, "网络异常");
            }
        }
        else if (object instanceof JsonObject)
        {
            JsonObject jsonObject = (JsonObject) object;
            JsonObject returnObject = jsonObject.get("ReturnInfo").getAsJsonObject();
            String returnCode = returnObject.get("Code").getAsString();
            if (returnCode.equals("0"))
            {
                result = false;
                String message = returnObject.get("Description").getAsString();
                if (showToast && !TextUtils.isEmpty(message))
                {
                    ToastUtil.show(context, message);
                }
            }
            else if (returnCode.equals("1"))
            {
                JsonObject businessObject = jsonObject.getAsJsonObject("BusinessInfo").getAsJsonObject();
                String businessCode = businessObject.get("Code").getAsString();
                if (businessCode.equals("0"))
                {
                    result = false;
                    String message = businessObject.get("Description").getAsString();
                    if (showToast && !TextUtils.isEmpty(message))
                    {
                        ToastUtil.show(context, message);
                    }
                }
            }

        }

        return result;
    }


    /**
     * Picks the ValidateData value by the stored validation type. "string" gives a fixed string,
     * "newtoken" gives the token saved at login, and any other value or none gives
     * Base64Util.encode of two fixed strings.
     */
    public static String getMobileOARequestToken()
    {
        String validateType = ConfigStore.get("MOA_KEY_ValidateType");
        String token = "";
        if ("string".equals(validateType))
        {
            token = "YOUR_WEBSERVICE_TOKEN";
        }
        else if ("newtoken".equals(validateType))
        {
            token = ConfigStore.get("MOA_KEY_Token");
        }
        else
        {
            token = com.quaralia.frame.core.i.Base64Util.encode("YOUR_TOKEN_ACCOUNT", "YOUR_TOKEN_KEY");
        }
        return token;
    }

    public static String getMobileOARequestUrl(String urlName)
    {
        return getMobileOARequestUrl() + "/rest/phoneztb/" + urlName;
    }

    /**
     * Builds the same URL as getMobileOARequestUrl(urlName), so both branches of request yield the
     * OA base URL plus /rest/phoneztb/ plus urlName.
     */
    public static String getMobileFrameRequestUrl(String urlName)
    {
        return getMobileOARequestUrl() + "/rest/phoneztb/" + urlName;
    }

    /**
     * Wraps the caller's parameters as an object with ValidateData set to the current token and
     * paras set to the parameters.
     */
    public static JsonElement getRequestJson(JsonElement jsonElement)
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ValidateData", getMobileOARequestToken());
        jsonObject.add("paras", jsonElement);
        return jsonObject;
    }

    public static JsonObject request(JsonElement jsonElement, String urlName)
    {
        String urlHead = "";
        if (FrmInterfaceList.frameIntefaceArray.contains(urlName))
        {
            urlHead = getMobileFrameRequestUrl(urlName);
        }
        else
        {
            urlHead = getMobileOARequestUrl(urlName);
        }
        return request(jsonElement, urlName, urlHead);
    }

    /**
     * Returns the parsed reply, or null when the post returns null or anything throws, including a
     * reply that is not a JSON object. An empty urlHead falls back to the two-argument overload,
     * which always passes a head ending in urlName.
     */
    public static JsonObject request(JsonElement jsonElement, String urlName, String urlHead)
    {
        JsonObject result = null;
        if (TextUtils.isEmpty(urlHead))
        {
            result = request(jsonElement, urlName);
        }
        else
        {
            try
            {
                String requestURL = "";
                // Appends urlName only when the head does not already end with it. A head ending
                // in /GetList with urlName GetList is used as is, while a bare base URL gets
                // /GetList added.
                if (!urlHead.endsWith(urlName))
                {
                    requestURL = urlHead + "/" + urlName;
                }
                else
                {
                    requestURL = urlHead;
                }
                String requestBody = getRequestJson(jsonElement).toString();
                Log.i("requestURL", requestURL);
                Log.i("requestBody", requestBody);
                c.a("请求的接口地址－>", requestURL + "请求的参数－>" + requestBody);
                String bs = com.quaralia.frame.core.g.HttpUtil.post(requestURL, requestBody, "application/json");
                c.a("请求接口返回数据－>", bs);
                Log.i("bs", bs);
                if (bs != null)
                {
                    JsonParser parser = new JsonParser();
                    result = parser.parse(bs).getAsJsonObject();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getRealPhotoUrl(String userId)
    {
        String url = "";
        if (MOABaseInfo.isJAVAInterface())
        {
            url = String.format("%s/frame/usermanage/ReadUserPicture.jspx?userGuid=%s", MOABaseInfo.getJavaFrameInterfaceURL(), userId);
        }
        else
        {
            url = String.format("%s/OAWebService/ReadPhoto_V6?UserGuid=%s", MOABaseInfo.getOAInterfaceURL(), userId);
        }
        return url;
    }

    public static String getMobileOARequestUrl()
    {
        return MOABaseInfo.getOAInterfaceURL();
    }

    /**
     * Swaps the androidphone.xml segment of the app configuration URL for icon/ plus fileName, so
     * .../androidphone.xml becomes .../icon/mail.png. A URL without that segment comes back
     * unchanged.
     */
    public static String getPlatformAppIconUrl(String fileName)
    {
        return MOABaseInfo.getAppConfigUrl().replace("androidphone.xml", "icon/" + fileName);
    }

    public static String getCurrentUserPhotoUrl()
    {
        return getRealPhotoUrl(MOABaseInfo.getUserGuid());
    }

    /**
     * Never returns null. If UserArea.InfoList is missing or not an array, or any exception is
     * thrown, the result is an empty list.
     */
    public static List getListDataFromJson(Object object, Class cls)
    {
        List mList = null;

        mList = new ArrayList();
        try
        {
            JsonObject dataObject = ((JsonObject) object).getAsJsonObject("UserArea");

            if (dataObject.get("InfoList") instanceof JsonArray)
            {
                mList = JsonUtil.toList(dataObject.getAsJsonArray("InfoList"), cls, "Info");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * A refresh replaces the list contents and scrolls to the top; otherwise the new page is
     * appended. The footer stays while the list holds at least pageSize * startPage items. With
     * pageSize 10 and startPage 2, 15 items remove the footer and 20 keep it.
     */
    public static void updateListView(Context context, boolean isRefresh, List mList, Object object, Class cls, String type, int pageSize,
                                      int startPage, ListView mListView, ListFootLoadView lvFoot, BaseAdapter adapter)
    {
        if (isRefresh)
        {
            mList.clear();
            mList.addAll(getListDataFromJson(object, cls));
            if (mList.size() < pageSize * startPage)
            {
                if (mListView.getFooterViewsCount() > 0)
                {
                    mListView.removeFooterView(lvFoot);
                }
            }
            else
            {
                if (mListView.getFooterViewsCount() < 1)
                {
                    mListView.addFooterView(lvFoot);
                }
            }
            adapter.notifyDataSetChanged();
            mListView.setSelection(0);

            // A non-empty type marks a search, so an empty result shows a toast.
            if (!TextUtils.isEmpty(type) && mList.size() == 0)
            {
                ToastUtil.show(context, "搜索为空");
            }
        }
        else
        {
            mList.addAll(getListDataFromJson(object, cls));

            // Appending never re-adds the footer, so once a short page removes it, only a refresh
            // brings it back.
            if (mList.size() < pageSize * startPage)
            {
                if (mListView.getFooterViewsCount() > 0)
                {
                    mListView.removeFooterView(lvFoot);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }
}
