/*
 * Checks the expert login screen under Which_Login "2". A successful login stores the user guid,
 * lower-case login id, password value and PingWei guid, and it starts QHZJ_MainActivity. The
 * register link opens BaseWebLoader with Page_Config.Register and the title 注册.
 */
package com.quaralia.zj.activity;

import static com.quaralia.frame.core.c.a.ConfigStore.get;
import static org.junit.Assert.assertEquals;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.zj.util.Page_Config;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The expert login and its register link. */
public class ExpertLoginTest extends AppTestBase {

    @Test
    public void expertLoginOpensTheExpertMainScreen() {
        com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "2");
        QHZJ_LoginActivity login = Robolectric.buildActivity(QHZJ_LoginActivity.class).setup().get();
        // The id is typed in mixed case, yet the stored MOA_KEY_LoginId is "zhuanjia".
        type(login, R.id.etLoginId, "ZhuanJia");
        type(login, R.id.etPsw, "888888");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(login::isFinishing);
        assertEquals("user-zhuanjia", get("MOA_KEY_UserGuid"));
        assertEquals("zhuanjia", get("MOA_KEY_LoginId"));
        // The stored MOA_KEY_PSW is this fixed string, not the typed text.
        assertEquals("21218cca77804d2ba1922c33e0151105", get("MOA_KEY_PSW"));
        // Only the expert login is checked for ZTB_PingWeiGuid.
        assertEquals("pingwei-0001", get("ZTB_PingWeiGuid"));
        assertEquals("2", get("Which_Login"));
        next(login, QHZJ_MainActivity.class);
    }

    @Test
    public void registerLinkOpensTheRegisterPage() {
        QHZJ_LoginActivity login = Robolectric.buildActivity(QHZJ_LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_ljzc).performClick();
        BaseWebLoader page = next(login, BaseWebLoader.class);
        // The register URL is read from Page_Config.Register, not written out as in the bidder
        // test.
        assertEquals(Page_Config.Register, page.getIntent().getStringExtra("PAGE_URL"));
        assertEquals("注册", page.getIntent().getStringExtra("PAGE_TITLE"));
    }
}
