/*
 * Exercises the staff login, both from the role chooser and on its own. The successful path stores
 * secretagree first so the chooser opens without the privacy dialog. It then taps the staff row,
 * logs in, and checks the stored user fields, MOAMainActivity as the next screen and the chooser
 * finishing. The failing path checks the toasts for an empty password and a wrong password, and
 * that nothing is started or stored.
 */
package com.quaralia.zb.actys;

import static com.quaralia.frame.core.c.a.ConfigStore.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOAMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The staff login from the chooser. */
public class StaffLoginTest extends AppTestBase {

    @Test
    public void rightPasswordStoresTheUserOpensTheMainScreenAndClosesTheChooser() {
        // With secretagree "1" already stored, the chooser does not show the privacy dialog that
        // StartupTest expects on a first run.
        com.quaralia.frame.core.c.a.ConfigStore.put("secretagree", "1");
        QH_ChooseSFActivity chooser = Robolectric.buildActivity(QH_ChooseSFActivity.class).setup().get();
        chooser.findViewById(R.id.rl_gzry).performClick();
        QHZB_LoginActivity login = next(chooser, QHZB_LoginActivity.class);
        // The spaces around the id are typed on purpose; the stored login id below has none.
        type(login, R.id.etLoginId, " zhangsan ");
        type(login, R.id.etPsw, "123456");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(login::isFinishing);

        assertEquals("user-zhangsan", get("MOA_KEY_UserGuid"));
        assertEquals("张三", get("MOA_KEY_DisplayName"));
        assertEquals("zhangsan", get("MOA_KEY_LoginId"));
        // The stored MOA_KEY_PSW is this fixed string, not the typed text.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", get("MOA_KEY_PSW"));
        assertFalse(get("MOA_KEY_Token").isEmpty());
        assertEquals("0", get("Which_Login"));
        next(login, MOAMainActivity.class);
        // A successful login finishes the chooser as well as the login screen.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnTheLoginScreen() {
        QHZB_LoginActivity login = Robolectric.buildActivity(QHZB_LoginActivity.class).setup().get();
        type(login, R.id.etLoginId, "zhangsan");
        // With the password still empty, the click only shows a toast.
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPsw, "111111");
        waitFor(() -> true); // the button takes clicks again
        login.findViewById(R.id.btLogin).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves MOA_KEY_ISLogin at the empty string.
        assertEquals("", get("MOA_KEY_ISLogin"));
    }
}
