/*
 * Shared ConfigStore key names for session fields. They are written by QHLoginAction.setUserInfo,
 * and other classes read some of them by their literal values.
 */
package com.quaralia.tb.action;

/**
 * 项目配置相关的key
 */
public class QHConfigKeys {
    public static final String SqStatus = "MOA_KEY_SqStatus";
    public final static String UserType = "MOAConfigKeys_UserType";
    public final static String PhoneUserGuid = "MOA_KEY_PhoneUserGuid";
    public final static String UserName = "MOA_KEY_UserName";
    public final static String LoginId = "MOA_KEY_LoginId";
}
