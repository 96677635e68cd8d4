/*
 * Runs personal-profile requests in the background, each tagged with a fixed task ID so the
 * activity's refresh callback can tell results apart: 1 loads details, 2 edits a contact field, 3
 * changes the password, 4 uploads a photo. The activity passed in is cast to CallbackTask.Callback
 * for every request, so one that doesn't implement it throws a ClassCastException. Avatar upload
 * can start from a path or from an album result intent.
 */
package com.quaralia.mobileoa.action;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.tb.action.TBCommonAction;
import com.google.gson.JsonObject;
import com.selectphotos.model.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 个人信息:读取(1)、修改字段(2)、修改密码(3)、上传头像(4),结果回到 activity 的 refresh
 */
public class t {
    private Activity activity;

    /**
     * activity 须实现 CallbackTask.Callback
     */
    public t(Activity activity) {
        this.activity = activity;
    }

    private void request(int taskId, final JsonObject paras, final String name) {
        new CallbackTask(taskId, (CallbackTask.Callback) activity) {
            @Override
            public Object execute() {
                return TBCommonAction.request(paras, name);
            }
        }.startTask();
    }

    public void a() {
        request(1, new JsonObject(), "Personal_GetDetail_V6");
    }

    /**
     * type: mobile / office / home / email
     */
    public void b(String type, String value) {
        // An unknown type leaves name null and sends nothing, so no callback arrives.
        String name = null;
        if ("mobile".equals(type)) {
            name = "PersonalMobile_Edit_V6";
        } else if ("office".equals(type)) {
            name = "PersonalTelephoneOffice_Edit_V6";
        } else if ("home".equals(type)) {
            name = "PersonalTelephoneHome_Edit_V6";
        } else if ("email".equals(type)) {
            name = "PersonalEmail_Edit_V6";
        }
        if (name == null) {
            return;
        }
        JsonObject paras = new JsonObject();
        paras.addProperty("Value", value);
        // All four field edits share task ID 2, so the callback cannot tell which field changed
        // from the ID alone.
        request(2, paras, name);
    }

    public void c(String newPwd, String oldPwd) {
        JsonObject paras = new JsonObject();
        // Both passwords are sent as lowercase MD5 hex, not as entered.
        paras.addProperty("OldPassword", com.quaralia.frame.core.i.MD5Util.md5(oldPwd));
        paras.addProperty("NewPassword", com.quaralia.frame.core.i.MD5Util.md5(newPwd));
        request(3, paras, "PersonalPasswod_Edit_V6");
    }

    /**
     * 上传 path 处的图片为头像
     */
    public void b(final String path) {
        new CallbackTask(4, (CallbackTask.Callback) activity) {
            @Override
            public Object execute() {
                try {
                    // The whole file is read into memory and sent Base64-encoded on one line,
                    // since NO_WRAP omits line breaks.
                    InputStream in = new FileInputStream(path);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    in.close();
                    JsonObject paras = new JsonObject();
                    paras.addProperty("Photo", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                    return TBCommonAction.request(paras, "PersonalPhoto_Edit_V6");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }.startTask();
    }

    /**
     * 相册选图的结果("imageList" 的第一张)
     */
    public void a(Intent data) {
        // Takes the first item of the album picker's imageList; a missing or empty list starts no
        // upload.
        List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("imageList");
        if (list != null && !list.isEmpty()) {
            b(list.get(0).imagePath);
        }
    }
}
