/*
 * Routes one JSON reply to one of four callbacks by checking, in order, that data exists, that
 * ReturnInfo.Code is not "0" and that BusinessInfo.Code is not "0". The first check that fails
 * ends handling. Only a reply that passes all three checks reaches OnSuccess, and handle() does
 * all of the routing.
 */
package com.quaralia.frame.a;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.google.gson.JsonObject;

/**
 * 接口返回处理: 无数据 -> OnNoData, ReturnInfo 失败 -> OnReturnFail, BusinessInfo 失败 -> OnBusinessFail, 成功 -> OnSuccess.
 * A null handler shows the default toast instead.
 */
public class ResponseHandler {
    private BaseActivity activity;
    private JsonObject data;
    private OnSuccess ok;
    private OnBusinessFail businessFail;
    private OnNoData noData;
    private OnReturnFail returnFail;

    public ResponseHandler(BaseActivity activity, JsonObject data, OnSuccess ok, OnBusinessFail businessFail, OnNoData noData, OnReturnFail returnFail) {
        this.activity = activity;
        this.data = data;
        this.ok = ok;
        this.businessFail = businessFail;
        this.noData = noData;
        this.returnFail = returnFail;
    }

    public void handle() {
        if (data == null) {
            if (noData != null) {
                noData.deal();
            } else {
                ToastUtil.show(activity, "网络请求超时");
            }
            return;
        }
        JsonObject returnInfo = data.getAsJsonObject("ReturnInfo");
        // A Code of "0" means failure here; any other value, such as "1", passes on to the
        // business check.
        if ("0".equals(returnInfo.get("Code").getAsString())) {
            if (returnFail != null) {
                returnFail.deal();
            } else {
                ToastUtil.show(activity, returnInfo.get("Description").getAsString());
            }
            return;
        }
        JsonObject businessInfo = data.getAsJsonObject("BusinessInfo");
        // With ReturnInfo Code "1", BusinessInfo Code "0" and Description "x", businessFail
        // receives "x", or "x" is toasted when businessFail is null.
        if ("0".equals(businessInfo.get("Code").getAsString())) {
            String description = businessInfo.get("Description").getAsString();
            if (businessFail != null) {
                businessFail.deal(description);
            } else {
                ToastUtil.show(activity, description);
            }
            return;
        }
        // Unlike the other branches, success has no default, so a null ok means nothing happens.
        if (ok != null) {
            ok.deal();
        }
    }

    public interface OnBusinessFail {
        void deal(String message);
    }

    public interface OnSuccess {
        void deal();
    }

    public interface OnNoData {
        void deal();
    }

    public interface OnReturnFail {
        void deal();
    }
}
