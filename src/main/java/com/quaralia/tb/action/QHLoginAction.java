/*
 * Copies user fields from a login reply's UserArea object into ConfigStore, then marks the app as
 * logged in. Later screens and TBCommonAction's request signing read those values back from
 * ConfigStore.
 */
package com.quaralia.tb.action;

import android.text.TextUtils;

import com.quaralia.frame.core.c.a.ConfigStore;
import com.google.gson.JsonObject;

public class QHLoginAction {
    public static void setUserInfo(Object data, String loginId, String pwd) {
        JsonObject jobj = ((JsonObject) data).getAsJsonObject("UserArea");
        // sqstatus, usertype, phoneuserguid and username must be present. A missing one makes get
        // return null and getAsString throw before any put runs.
        String sqStatus = jobj.get("sqstatus").getAsString();

        String userType = jobj.get("usertype").getAsString();
        String PhoneUserGuid = jobj.get("phoneuserguid").getAsString();
        String username = jobj.get("username").getAsString();
        String userToken = null;
        String ValidateType = null;
        String userguid = null;
        String danweiguid = null;
        // Optional fields stay null when absent. Like loginId and pwd, they are stored only when
        // non-empty, so a reply that omits them keeps the values from an earlier login.
        if (jobj.has("userToken"))
            userToken = jobj.get("userToken").getAsString();
        if (jobj.has("ValidateType"))
            ValidateType = jobj.get("ValidateType").getAsString();
        if (jobj.has("userguid"))
            userguid = jobj.get("userguid").getAsString();
        if (jobj.has("danweiguid"))
            danweiguid = jobj.get("danweiguid").getAsString();

        ConfigStore.put(QHConfigKeys.SqStatus, sqStatus);
        ConfigStore.put(QHConfigKeys.UserType, userType);
        ConfigStore.put(QHConfigKeys.PhoneUserGuid, PhoneUserGuid);
        ConfigStore.put(QHConfigKeys.UserName, username);

        if (!TextUtils.isEmpty(loginId))
            ConfigStore.put(QHConfigKeys.LoginId, loginId);
        if (!TextUtils.isEmpty(pwd))
            ConfigStore.put("MOA_KEY_PSW", pwd);

        if (!TextUtils.isEmpty(userToken)) {
            // MOA_KEY_Token and MOA_KEY_ValidateType are what
            // TBCommonAction.getMobileOARequestToken uses to choose and build the request token.
            ConfigStore.put("MOA_KEY_Token", userToken);
        }
        if (!TextUtils.isEmpty(userguid)) {
            ConfigStore.put("MOA_KEY_UserGuid", userguid);
        }
        if (!TextUtils.isEmpty(danweiguid)) {
            ConfigStore.put("MOA_KEY_OUGuid", danweiguid);
        }
        if (!TextUtils.isEmpty(ValidateType)) {
            ConfigStore.put("MOA_KEY_ValidateType", ValidateType);
        }
        // Written last, so the flag becomes "1" only after every earlier put has run.
        // TBCommonAction.isLogin checks it.
        ConfigStore.put("MOA_KEY_ISLogin", "1");
    }
}
