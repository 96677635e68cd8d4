/*
 * Checks the route the start screen takes when a login is already stored. storeLogin writes the
 * keys that a login of one role leaves behind, and it points the interface address at the test
 * server. startAfterSplash builds the start screen and advances the main looper two seconds.
 * unlock runs the lock pattern screen that the start asked for and hands its result back to the
 * start screen. The tests cover each role, a saved gesture pattern that passes or fails, and a
 * server failure or no reply.
 */
package com.quaralia.zb.actys;

import static com.quaralia.frame.core.c.a.ConfigStore.put;
import static com.quaralia.frame.core.c.a.ConfigStore.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.tb.activity.QHTB_BaseWebLoader;
import com.quaralia.zj.activity.QHZJ_MainActivity;

import haibison.android.lockpattern.LockPatternActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A start with a stored login goes to that role's main screen, behind the gesture lock when one is saved. */
public class StartRouteTest extends AppTestBase {

    /** What a login of that role leaves stored. */
    private void storeLogin(String whichLogin, String loginId, String password, String token) {
        // Points the stored interface address at the test server, so the auto login made at start
        // reaches it.
        put("MOA_Interface_Address", server.baseUrl() + "/MobileService");
        put("Which_Login", whichLogin);
        put("MOA_KEY_LoginId", loginId);
        put("MOA_KEY_PSW", password);
        put("MOA_KEY_ValidateType", "newtoken");
        put("MOA_KEY_Token", token);
        // ISLogin "1" is what marks the login as stored for the start screen.
        put("MOA_KEY_ISLogin", "1");
    }

    private static QH_InitActivity startAfterSplash() {
        QH_InitActivity init = Robolectric.buildActivity(QH_InitActivity.class).setup().get();
        // Advances the main looper two seconds so that tasks the splash posted within that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return init;
    }

    /** Types the pattern into the lock the start asked for, times times, and hands its answer back. */
    private static void unlock(QH_InitActivity init, String pattern, int times) {
        // The start screen opens the lock for a result; the same intent builds the lock activity
        // and later matches the returned result.
        Intent intent = shadowOf(init).getNextStartedActivityForResult().intent;
        Activity lock = Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
        // The lock's form is the first child of the content view: child 1 is the pattern field and
        // child 2 is the button.
        ViewGroup form = (ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < times; i++) {
            ((EditText) form.getChildAt(1)).setText(pattern);
            form.getChildAt(2).performClick();
        }
        // Delivers the lock's result code and data to the start screen as the answer to its
        // request.
        shadowOf(init).receiveResult(intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
    }

    @Test
    public void eachRoleWithAStoredLoginReachesItsMainScreen() {
        loginStaff("zhangsan", "123456");
        next(startAfterSplash(), MOAMainActivity.class);

        // Role "2" goes to the expert main screen with its stored password value and token.
        storeLogin("2", "zhuanjia", "21218cca77804d2ba1922c33e0151105", "t2");
        next(startAfterSplash(), QHZJ_MainActivity.class);

        storeLogin("1", "tbr_yh", "123456", "old");
        QH_InitActivity init = startAfterSplash();
        waitFor(init::isFinishing);
        assertEquals("YH", get("MOAConfigKeys_UserType"));
        // The stored token "old" has been replaced, so the YH start logged in again instead of
        // reusing it.
        assertNotEquals("old", get("MOA_KEY_Token"));
        next(init, QHTB_BaseWebLoader.class);
    }

    @Test
    public void savedPatternIsAskedFirstAndAFailedLockLeadsToALoginThatForgetsIt() {
        loginStaff("zhangsan", "123456");
        com.quaralia.frame.a.GesturePassword.save("1235");
        QH_InitActivity init = startAfterSplash();
        unlock(init, "1235", 1);
        next(init, MOAMainActivity.class);

        init = startAfterSplash();
        // Entering a wrong pattern five times leads to a dialog; its positive button clears the
        // login and opens the staff login.
        unlock(init, "9", 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(init::isFinishing);
        // The failed lock sets MOA_KEY_ISLogin to "0" before the login screen opens.
        assertEquals("0", get("MOA_KEY_ISLogin"));
        QHZB_LoginActivity login = next(init, QHZB_LoginActivity.class);
        type(login, R.id.etLoginId, "zhangsan");
        type(login, R.id.etPsw, "123456");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(login::isFinishing);
        // After that login, no gesture password is set any more.
        assertFalse(com.quaralia.frame.a.GesturePassword.isSet());
    }

    @Test
    public void noServerReplyAndServerFailureAreShownAndAFailedAutoLoginGoesToTheChooser() {
        storeLogin("0", "zhangsan", "e10adc3949ba59abbe56e057f20f883e", "expired");
        // With token "expired" the staff start still opens the main screen, and then a server
        // failure toast appears.
        next(startAfterSplash(), MOAMainActivity.class);
        waitFor(() -> "服务器请求失败".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the YK auto login times out and the start falls back to the
        // role chooser.
        server.stop();
        storeLogin("1", "tbr_yk", "123456", "t1");
        QH_InitActivity init = startAfterSplash();
        waitFor(() -> "网络请求超时".equals(ShadowToast.getTextOfLatestToast()));
        next(init, QH_ChooseSFActivity.class);
        assertTrue(init.isFinishing());
    }
}
