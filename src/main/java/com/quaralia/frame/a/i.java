package com.quaralia.frame.a;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.google.gson.JsonObject;

/**
 * 接口返回处理: 无数据 -> c, ReturnInfo 失败 -> d, BusinessInfo 失败 -> a, 成功 -> b.
 * A null handler shows the default toast instead.
 */
public class i {
    private BaseActivity activity;
    private JsonObject data;
    private b ok;
    private a businessFail;
    private c noData;
    private d returnFail;

    public i(BaseActivity activity, JsonObject data, b ok, a businessFail, c noData, d returnFail) {
        this.activity = activity;
        this.data = data;
        this.ok = ok;
        this.businessFail = businessFail;
        this.noData = noData;
        this.returnFail = returnFail;
    }

    public void a() {
        if (data == null) {
            if (noData != null) {
                noData.deal();
            } else {
                ToastUtil.show(activity, "网络请求超时");
            }
            return;
        }
        JsonObject returnInfo = data.getAsJsonObject("ReturnInfo");
        if ("0".equals(returnInfo.get("Code").getAsString())) {
            if (returnFail != null) {
                returnFail.deal();
            } else {
                ToastUtil.show(activity, returnInfo.get("Description").getAsString());
            }
            return;
        }
        JsonObject businessInfo = data.getAsJsonObject("BusinessInfo");
        if ("0".equals(businessInfo.get("Code").getAsString())) {
            String description = businessInfo.get("Description").getAsString();
            if (businessFail != null) {
                businessFail.deal(description);
            } else {
                ToastUtil.show(activity, description);
            }
            return;
        }
        if (ok != null) {
            ok.deal();
        }
    }

    public interface a {
        void deal(String message);
    }

    public interface b {
        void deal();
    }

    public interface c {
        void deal();
    }

    public interface d {
        void deal();
    }
}
