/*
 * Drives the profile edit activity with invalid field values and with a password change, checking
 * the toast that each attempt leaves. The edit helper builds the activity from type and value
 * extras. The other helper reads the first staff record from the server's live JSON, so every
 * comparison sees writes the server has made. The first test checks that the record is unchanged
 * after all the rejected edits. The second walks the password checks in order, then logs in again
 * with the old password and then the new one.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.zb.actys.QHZB_LoginActivity;
import com.quaralia.zb.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The edit screen's checks, and the password change followed by a new login. */
public class ProfileEditTest extends AppTestBase {

    /**
     * Builds a fresh activity each call, so no field text or state carries from one case to the
     * next.
     */
    private MOAUserInfoSetActivity edit(String type, String value) {
        Intent intent = new Intent().putExtra("type", type).putExtra("value", value);
        return Robolectric.buildActivity(MOAUserInfoSetActivity.class, intent).setup().get();
    }

    private JsonObject zhangsan() {
        // Returns the live object from the server's data rather than a copy, so later reads
        // reflect any update the app sent.
        return server.data().getAsJsonArray("staff").get(0).getAsJsonObject();
    }

    @Test
    public void emptyAndBadlyFormedValuesShowTheirMessageAndSendNothing() throws Exception {
        loginStaff("zhangsan", "123456");
        String seed = zhangsan().toString();
        String[][] cases = { // no two messages in a row alike
                {"mobile", "", "手机号码不能为空!"}, {"mobile", "1380000000", "手机号码格式不正确!"},
                {"office", "", "办公号码不能为空!"}, {"office", "12345", "办公号码格式不正确!"},
                {"mobile", "12800000001", "手机号码格式不正确!"}, {"office", "0512-6666100a", "办公号码格式不正确!"},
                {"home", "", "家庭号码不能为空!"}, {"home", "05126-66660001", "家庭号码格式不正确!"},
                {"email", "zhangsan@example", "邮箱格式不正确!"}, {"email", "", "邮箱不能为空!"},
                {"email", "zhang san@example.com", "邮箱格式不正确!"}};
        for (String[] c : cases) {
            // Each case gets its own screen; the toast must match the case's message, and the
            // screen must stay open because a rejected value is not saved.
            MOAUserInfoSetActivity set = edit(c[0], c[1]);
            set.getNbBar().nbRightText.performClick();
            // The assertion message joins field and value, so a failing case names which input it
            // was.
            assertEquals(c[0] + " " + c[1], c[2], ShadowToast.getTextOfLatestToast());
            assertFalse(set.isFinishing());
        }
        // Waits in real time and then drains the main looper, so any request a rejected edit might
        // have sent has had time to land before the record is compared with the seed text.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(seed, zhangsan().toString());
        // forms the rules accept
        assertTrue(CommonUtil.IsMobilePhone("19912345678") && CommonUtil.IsPhone("66661001")
                && CommonUtil.IsPhone("051266661001") && CommonUtil.IsPhone("010-6666100-1234")
                && CommonUtil.isEmail("zhang.san+oa@mail.example.com.cn"));
    }

    @Test
    public void passwordChecksThenAGoodChangeLogsOutAndOnlyTheNewPasswordLogsIn() {
        loginStaff("zhangsan", "123456");
        MOAUserInfoSetActivity set = edit("password", "");
        // Each row fills old, new and confirm and expects one toast. The rows are ordered so that
        // each one passes every check the earlier rows failed, ending with the valid change, which
        // is the only row expected to alter the server.
        String[][] cases = {{"", "", "", "旧密码不能为空!"}, {"123456", "", "", "新密码不能为空!"},
                {"123456", "abcdef", "", "确认新密码不能为空!"}, {"654321", "abcdef", "abcdef", "旧密码不正确!"},
                {"123456", "abcdef", "abcdeg", "两次密码不同!请重新输入!"}, {"123456", "123456", "123456", "新密码不能与旧密码相同"},
                {"123456", "abcdef", "abcdef", "密码修改完成,请重新登录!"}};
        for (String[] c : cases) {
            // All rows reuse one screen, so every field is retyped each time, including the empty
            // ones.
            type(set, R.id.et_oldpwd, c[0]);
            type(set, R.id.et_newpwd1, c[1]);
            type(set, R.id.et_newpwd2, c[2]);
            set.getNbBar().nbRightText.performClick();
            // waitFor polls until the expected toast is the latest one, which covers messages that
            // appear only after a request as well as local ones.
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // The server keeps the MD5 of the password, so the new password is hashed the same way
        // before comparing.
        assertEquals(com.quaralia.frame.core.i.MD5Util.md5("abcdef"), zhangsan().get("Password").getAsString());
        // A login flag of "0" shows that the change logged the user out.
        assertEquals("0", com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_ISLogin"));
        assertTrue(set.isFinishing());

        // The finished edit screen has started the login screen. There the old password must be
        // refused and the screen must stay open.
        QHZB_LoginActivity login = next(set, QHZB_LoginActivity.class);
        type(login, R.id.etLoginId, "zhangsan");
        type(login, R.id.etPsw, "123456");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(login, R.id.etPsw, "abcdef");
        login.findViewById(R.id.btLogin).performClick();
        // Only the new password logs in: the login screen finishes and the next activity it
        // started is the main screen.
        waitFor(login::isFinishing);
        assertEquals(MOAMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
