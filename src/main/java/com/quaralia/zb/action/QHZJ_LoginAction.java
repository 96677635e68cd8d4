/*
 * Copies the user fields of a successful login reply into ConfigStore and marks the session as
 * logged in. It reads the reply's UserArea object and always stores the guid and display name. The
 * login id, hashed password, token, validation type and referral guid are each written only when
 * non-empty.
 */
package com.quaralia.zb.action;

import android.text.TextUtils;

import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.frame.core.i.MD5Util;
import com.google.gson.JsonObject;

public class QHZJ_LoginAction
{

    /**
     * object must be a JsonObject holding UserArea with UserGuid, DisplayName and PingWeiGuid.
     * Gson returns null for a missing member, so if one of these is absent the getAsString call
     * below throws.
     */
    public static void setUserInfo(Object object,String userName,String password){
        JsonObject jsonObject = (JsonObject) object;
        JsonObject User = jsonObject.getAsJsonObject("UserArea");
        String GTGUserGuid = User.get("UserGuid").getAsString();
        String GTGuserName = User.get("DisplayName").getAsString();
        String ReferralUserGuid = User.get("PingWeiGuid").getAsString();
        // userToken and ValidateType are optional. When absent they stay null, and the isEmpty
        // checks further down then skip their writes.
        String token = null;
        if (User.has("userToken"))
        {
            token = User.get("userToken").getAsString();
        }
        String validateType = null;
        if (User.has("ValidateType"))
        {
            validateType = User.get("ValidateType").getAsString();
        }
        ConfigStore.put("MOA_KEY_UserGuid", GTGUserGuid);
        ConfigStore.put("MOAConfigKeys_LoginPageUserGuid", GTGUserGuid);
        ConfigStore.put("MOA_KEY_DisplayName", GTGuserName);
        if (!TextUtils.isEmpty(userName))
        {
            ConfigStore.put("MOA_KEY_LoginId", userName);
        }
        if (!TextUtils.isEmpty(password))
        {
            // The password goes through MD5Util.md5 before it is stored under MOA_KEY_PSW.
            ConfigStore.put("MOA_KEY_PSW", MD5Util.md5(password));
        }
        if (!TextUtils.isEmpty(token))
        {
            ConfigStore.put("MOA_KEY_Token", token);
        }
        if (!TextUtils.isEmpty(validateType))
        {
            ConfigStore.put("MOA_KEY_ValidateType", validateType);
        }

        if (!TextUtils.isEmpty(ReferralUserGuid))
        {
            ConfigStore.put("ZTB_PingWeiGuid", ReferralUserGuid);
        }

        // Written last, after the user fields; TBCommonAction.isLogin compares this key with "1".
        ConfigStore.put("MOA_KEY_ISLogin", "1");
    }


}
