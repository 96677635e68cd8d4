/*
 * Drives the bidder login screen under Robolectric and checks where each account ends up. The
 * login helper stores Which_Login as "1", types the id and password, and clicks the login button.
 * Each test then reads ConfigStore values, the latest toast or the next started activity. One test
 * logs in as a YK user, quits from its home screen to a new login screen and logs in there as a YH
 * user; the others cover an account the server refuses and the register link.
 */
package com.quaralia.tb.activity;

import static com.quaralia.frame.core.c.a.ConfigStore.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.webloader.BaseWebLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The bidder login; YK users get the home screen, YH users the web main screen. */
public class BidderLoginTest extends AppTestBase {

    /** Types and sends a login, as after the chooser's 投标人 row. */
    private QHTB_LoginActivity login(QHTB_LoginActivity login, String loginId, String password) {
        // Which_Login is put before the click, and the YK test reads it back as "1" after a
        // successful login.
        com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "1");
        type(login, R.id.etLoginId, loginId);
        type(login, R.id.etPsw, password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void ykAndYhUsersReachTheirMainScreens() {
        // The id is typed upper case, yet the assertions below expect MOA_KEY_LoginId to hold
        // "tbr_yk" in lower case.
        QHTB_LoginActivity login = login(Robolectric.buildActivity(QHTB_LoginActivity.class).setup().get(), "TBR_YK", "123456");
        waitFor(login::isFinishing);
        assertEquals("YK", get("MOAConfigKeys_UserType"));
        assertEquals("tbr_yk", get("MOA_KEY_LoginId"));
        assertEquals("1", get("Which_Login"));
        assertFalse(get("MOA_KEY_Token").isEmpty());
        QHTB_YKMainActivity yk = next(login, QHTB_YKMainActivity.class);

        // Quitting starts a new login screen, and it goes through the same helper, so the YH login
        // also runs with Which_Login set to "1".
        yk.findViewById(R.id.rl_quitButton).performClick();
        login = login(next(yk, QHTB_LoginActivity.class), "tbr_yh", "123456");
        waitFor(login::isFinishing);
        assertEquals("YH", get("MOAConfigKeys_UserType"));
        next(login, QHTB_BaseWebLoader.class);
    }

    @Test
    public void userThePlatformRefusesSeesItsDescription() {
        QHTB_LoginActivity login = login(Robolectric.buildActivity(QHTB_LoginActivity.class).setup().get(), "zhangsan", "123456");
        waitFor(() -> "用户不存在或无权登录此应用".equals(ShadowToast.getTextOfLatestToast()));
        // A refused account starts no activity, and MOA_KEY_ISLogin stays at the empty string.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", get("MOA_KEY_ISLogin"));
    }

    @Test
    public void registerLinkOpensTheRegisterPage() {
        QHTB_LoginActivity login = Robolectric.buildActivity(QHTB_LoginActivity.class).setup().get();
        login.findViewById(R.id.register_tv).performClick();
        BaseWebLoader page = next(login, BaseWebLoader.class);
        // The register link passes its URL and title to BaseWebLoader as the PAGE_URL and
        // PAGE_TITLE intent extras.
        assertEquals("http://h5.example/ejs.m7/pages/register/register.html", page.getIntent().getStringExtra("PAGE_URL"));
        assertEquals("注册", page.getIntent().getStringExtra("PAGE_TITLE"));
    }
}
