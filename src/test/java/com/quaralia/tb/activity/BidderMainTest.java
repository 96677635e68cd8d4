/*
 * Reaches the two bidder main screens through the real login screen and checks their tabs, the
 * left menu and the pages it opens. The login helper always uses Which_Login "1" and password
 * 123456, and it returns the activity the finished login started. The click, drag, pageOf and
 * tabPage helpers idle the main looper or post touch events so that the UI state can be asserted
 * right after each step. The YH test also recreates the screen and destroys it, and checks the
 * static activity field both times.
 */
package com.quaralia.tb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOASettingActivity;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.action.TBCommonAction;
import com.quaralia.tb.frgs.YB_TabbarFragment;
import com.quaralia.webloader.BaseWebLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The bidder web main (YH) and the bidder home (YK), each reached through the bidder login. */
public class BidderMainTest extends AppTestBase {
    /**
     * Base64 image text set as the Photo of the second bidder record in the server data. The test
     * later waits for the head image's drawable to be 3 pixels wide.
     */
    private static final String PNG_3X2 = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";

    private <T extends Activity> T login(String loginId, Class<T> main) {
        com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "1");
        QHTB_LoginActivity login = Robolectric.buildActivity(QHTB_LoginActivity.class).setup().get();
        type(login, R.id.etLoginId, loginId);
        type(login, R.id.etPsw, "123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        return next(login, main);
    }

    /** Clicks, then idles so the debounced click listeners take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the next click or
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag across the view from x = from to x = to. */
    private static void drag(View view, float from, float to) {
        // All three events share the down time t and keep y at 200, so only x moves. The test
        // drags from x 5 to x 150, starting at the left edge of the drawer layout.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 200, 0));
    }

    static String pageOf(Activity activity) {
        // Idles first so that queued page loads have run, then returns the URL last loaded into
        // the activity's ejsWebView.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.findViewById(R.id.ejsWebView)).getLastLoadedUrl();
    }

    private static String tabPage(Activity main, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments carry their index as a string tag, for example "1" for the second tab. The
        // WebView is looked up inside that fragment's view.
        View page = main.getFragmentManager().findFragmentByTag(tab + "").getView();
        return shadowOf((WebView) page.findViewById(R.id.ejsWebView)).getLastLoadedUrl();
    }

    @Test
    public void webMainLoadsItsTabsAndTheLeftMenuShowsTheUserAndOpensItsPages() {
        server.data().getAsJsonArray("bidders").get(1).getAsJsonObject().addProperty("Photo", PNG_3X2);
        // index is static and so keeps its value across tests in one JVM. It is reset so that the
        // bar starts on the first tab.
        YB_TabbarFragment.index = 0;
        QHTB_BaseWebLoader main = login("tbr_yh", QHTB_BaseWebLoader.class);

        ViewGroup bar = main.findViewById(R.id.llTabbar);
        assertEquals(3, bar.getChildCount());
        assertEquals(MOABaseInfo.getH5URL() + "/html/MemberClient/member_home.html", tabPage(main, 0));
        bar.getChildAt(1).performClick();
        String token = com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_Token");
        assertFalse(token.isEmpty());
        // The second tab's URL embeds the token that the login stored.
        assertTrue(tabPage(main, 1).contains("/frame/loginbymembertoken?userToken=" + token + "&uri="));
        bar.getChildAt(2).performClick();
        assertEquals(MOABaseInfo.getH5URL() + "/html/MemberClient/subjectInfo/subjectInfo.html", tabPage(main, 2));
        // Switching to the third tab hides the second tab's fragment but keeps it in the fragment
        // manager.
        assertTrue(main.getFragmentManager().findFragmentByTag("1").isHidden());

        View menu = main.findViewById(R.id.id_left_menu);
        assertEquals(View.GONE, menu.getVisibility());
        // The menu is GONE before the drag and VISIBLE after it, so the drag is what opens it.
        drag(main.findViewById(R.id.drawerLayout), 5, 150);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("投标用户", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        ImageView photo = main.findViewById(R.id.headImageView);
        // The photo is checked through the width of the drawable: 3 once the image from the server
        // data is shown.
        waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 3);

        // Opening settings also closes the left menu, as the next assertion shows.
        click(main, R.id.set_layout);
        assertEquals(View.GONE, menu.getVisibility());
        next(main, MOASettingActivity.class);
        click(main, R.id.zhbd_layout);
        // From the YH menu, binding opens check_detail.html; the YK home opens check_index.html
        // for the same row.
        assertEquals(MOABaseInfo.getH5PageURL() + "check/check_detail.html", pageOf(next(main, BaseWebLoader.class)));
        click(main, R.id.personal_message_layout);
        QHTB_MineInfoActivity info = next(main, QHTB_MineInfoActivity.class);
        assertEquals("投标用户", info.name_tv.getText().toString());
        assertEquals("tbr_yh", info.loginid_tv.getText().toString());

        // a rotation restores the menu and the tab bar once, and the destroyed screen is let go
        Activity again = controllerOf(main).recreate().get();
        // A child count of exactly 1 shows that recreating the screen does not add the menu or tab
        // bar a second time.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.id_left_menu)).getChildCount());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.frgTabbar)).getChildCount());
        // The static activity field points at the newest instance and is nulled once that instance
        // is destroyed.
        assertEquals(again, QHTB_BaseWebLoader.activity);
        controllerOf(again).pause().stop().destroy();
        assertNull(QHTB_BaseWebLoader.activity);
    }

    @Test
    public void ykHomeOpensInfoAndBindingChecksForUpdatesAndQuitsToTheBidderLogin() {
        QHTB_YKMainActivity home = login("tbr_yk", QHTB_YKMainActivity.class);

        click(home, R.id.personal_message_layout);
        next(home, QHTB_MineInfoActivity.class);
        click(home, R.id.zhbd_layout);
        // Binding from the YK home opens check_index.html in a BaseWebLoader.
        assertEquals(MOABaseInfo.getH5PageURL() + "check/check_index.html", pageOf(next(home, BaseWebLoader.class)));
        click(home, R.id.update_layout);
        // Checking for updates reports that the current version is already the latest.
        waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        click(home, R.id.rl_quitButton);
        assertTrue(home.isFinishing());
        // Quitting finishes the home screen, starts the bidder login and clears the login state.
        assertEquals(QHTB_LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TBCommonAction.isLogin());
        controllerOf(home).pause().stop().destroy();
        // Destroying the home screen clears its static activity field.
        assertNull(QHTB_YKMainActivity.activity);
    }
}
