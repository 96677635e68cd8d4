package com.quaralia.zb.utils;

/**
 * 格式校验
 */
public class CommonUtil {

    /**
     * 手机号码: 11 位, 1[3-9] 开头
     */
    public static boolean IsMobilePhone(String value) {
        return value.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 固定电话: 可选区号 (0 开头 3-4 位, 可带 -), 7-8 位号码, 可选分机号 (- 1-4 位)
     */
    public static boolean IsPhone(String value) {
        return value.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,4})?$");
    }

    /**
     * 邮箱
     */
    public static boolean isEmail(String value) {
        return value.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }
}
