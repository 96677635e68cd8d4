/*
 * Logs in as an expert and walks the expert main screen's four tabs. The tab helper clicks a bar
 * child, idles, and returns the fragment tagged with that index; page reads the URL last loaded
 * into its ejsWebView. The first three tabs are web pages with fixed Page_Config URLs, and the
 * fourth is SettingFragment with a filled list and a quit button that names the login id. The test
 * then recreates the screen, checks the tab bar is added once, and checks that destroying it
 * clears the static activity field.
 */
package com.quaralia.zj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.webloader.view.EJSFragment;
import com.quaralia.zj.frgs.SettingFragment;
import com.quaralia.zj.frgs.YB_TabbarFragment;
import com.quaralia.zj.frgs.ZJ_MainFragment;
import com.quaralia.zj.util.Page_Config;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The expert main screen after the expert login. */
public class ExpertMainTest extends AppTestBase {

    /**
     * Fragments are tagged with their tab index as a string, so tab 3 is found under "3".
     */
    private static Fragment tab(QHZJ_MainActivity main, ViewGroup bar, int index) {
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentByTag(index + "");
    }

    private static String page(Fragment tab) {
        // Works only on tabs whose fragment view holds an ejsWebView.
        return shadowOf((WebView) tab.getView().findViewById(R.id.ejsWebView)).getLastLoadedUrl();
    }

    @Test
    public void mainShowsTheHomePageTheTwoWebTabsAndTheSettings() {
        // index is static, so it is reset to 0 to make the bar start on the first tab.
        YB_TabbarFragment.index = 0;
        com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "2");
        QHZJ_LoginActivity login = Robolectric.buildActivity(QHZJ_LoginActivity.class).setup().get();
        type(login, R.id.etLoginId, "zhuanjia");
        type(login, R.id.etPsw, "888888");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(login::isFinishing);
        QHZJ_MainActivity main = next(login, QHZJ_MainActivity.class);
        ViewGroup bar = main.findViewById(R.id.llTabbar);

        Fragment home = tab(main, bar, 0);
        assertTrue(home instanceof ZJ_MainFragment);
        // The home tab hides its whole nav bar; the second tab keeps its bar but hides the back
        // button.
        assertEquals(View.GONE, ((EJSFragment) home).getNbBar().getVisibility());
        assertEquals(Page_Config.HOME, page(home));
        Fragment wdyj = tab(main, bar, 1);
        assertEquals(Page_Config.WDYJ, page(wdyj));
        assertEquals(View.GONE, ((EJSFragment) wdyj).getNbBar().nbBack.getVisibility());
        assertEquals(Page_Config.ZZXX, page(tab(main, bar, 2)));

        Fragment mine = tab(main, bar, 3);
        assertTrue(mine instanceof SettingFragment);
        // Selecting the settings tab hides the home fragment without removing it.
        assertTrue(home.isHidden());
        assertTrue(((ListView) mine.getView().findViewById(R.id.setListView)).getAdapter().getCount() > 0);
        // The quit button shows the logged-in id in brackets.
        assertEquals("退出当前账号(zhuanjia)", ((TextView) mine.getView().findViewById(R.id.quitButton)).getText().toString());

        // a rotation restores the tab bar once, and the destroyed screen is let go
        main = (QHZJ_MainActivity) controllerOf(main).recreate().get();
        // A single child in frgTabbar shows that the tab bar was not added again after recreate.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.frgTabbar)).getChildCount());
        controllerOf(main).pause().stop().destroy();
        assertNull(QHZJ_MainActivity.activity);
    }
}
