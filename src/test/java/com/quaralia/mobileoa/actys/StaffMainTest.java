/*
 * Exercises the staff main activity: switching tabs, the settings drawer opened from the head
 * photo, its recreate and destroy path, and the three rows of the top-right popup menu. The main
 * helper logs in and resets FrmMainTabbarFragment's static tab index to 0, so a previous test's
 * tab does not carry over. It also keeps the controller for later lifecycle calls. Tabs are found
 * by a fragment tag equal to the fragment's class name, which lets the tests check that pages are
 * hidden and shown again rather than rebuilt.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.common.FrmScanActivity;
import com.quaralia.mobileoa.frgs.FrmContactsFragment;
import com.quaralia.mobileoa.frgs.FrmMainAppFragment;
import com.quaralia.mobileoa.frgs.FrmMainTabbarFragment;
import com.quaralia.zb.frgs.ZB_TJCXFtagment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Tabs and drawer of the staff main screen, and its top-right menu. */
public class StaffMainTest extends AppTestBase {
    /**
     * Kept so tests can pause, resume, recreate and destroy the same activity.
     */
    private ActivityController<MOAMainActivity> controller;
    private MOAMainActivity main;

    private void main() {
        loginStaff("zhangsan", "123456");
        // index is static and outlives a single test, so it is reset before the activity is
        // opened.
        FrmMainTabbarFragment.index = 0;
        controller = open(MOAMainActivity.class, null);
        main = controller.get();
    }

    private Fragment tab(Class<?> cls) {
        // Looks a tab up by its class-name tag; this returns null until that tab has been opened
        // once.
        return main.getFragmentManager().findFragmentByTag(cls.getName());
    }

    @Test
    public void tabsSwitchAndKeepTheirPages() {
        main();
        // the frame interfaces (contacts here) have their own address, apart from the business one
        com.quaralia.frame.core.c.a.ConfigStore.put("MOA_Interface_Address", server.baseUrl() + "/Business");
        ViewGroup tabbar = (ViewGroup) main.findViewById(R.id.llTabbar);
        Fragment apps = tab(FrmMainAppFragment.class);
        tabbar.getChildAt(1).performClick();
        // The second tab's fragment is created on its first click, so the wait covers both its
        // creation and its becoming visible.
        waitFor(() -> tab(ZB_TJCXFtagment.class) != null && tab(ZB_TJCXFtagment.class).isVisible());
        assertTrue(apps.isHidden());
        WebView web = (WebView) tab(ZB_TJCXFtagment.class).getView().findViewById(R.id.ejsWebView);
        // The statistics tab's web view loads the statistics HTML page.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("bidding_statisticalSurvey.html"));

        tabbar.getChildAt(2).performClick();
        waitFor(() -> tab(FrmContactsFragment.class) != null);
        ListView contacts = (ListView) tab(FrmContactsFragment.class).getView().findViewById(R.id.frm_contacts_list);
        // Contacts load asynchronously, so the test waits for the list count to reach two before
        // reading an item.
        waitFor(() -> contacts.getCount() == 2);
        assertEquals("李四", ((FrmContactsFragment.UserItem) contacts.getItemAtPosition(1)).DisplayName);
        assertTrue(tab(ZB_TJCXFtagment.class).isHidden());
        ImageView icon = tabbar.getChildAt(2).findViewById(R.id.tabitem_icon);
        // The selected tab shows its selected icon resource.
        assertEquals(R.drawable.zb_icon_tongxunlu_xuanzhong, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tabbar.getChildAt(0).performClick();
        waitFor(apps::isVisible);
        assertTrue(tab(FrmContactsFragment.class).isHidden());
        // Back on the first tab, the statistics fragment still holds the same WebView instance, so
        // it was hidden, not rebuilt.
        assertEquals(web, tab(ZB_TJCXFtagment.class).getView().findViewById(R.id.ejsWebView));
    }

    @Test
    public void headPhotoOpensTheSettingsDrawer() {
        main();
        // Runs the resume path a second time; the left custom area must then still hold exactly
        // one child, so a resume does not add the head photo twice.
        controller.pause().resume();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.zbnavLeftCustom)).getChildCount());
        View drawer = main.findViewById(R.id.moa_left_menu);
        assertEquals(View.GONE, drawer.getVisibility());
        ((ViewGroup) main.findViewById(R.id.zbnavLeftCustom)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertTrue(((ListView) drawer.findViewById(R.id.setListView)).getCount() > 0);

        // a rotation restores the drawer and the tabs once, and the destroyed screen is let go
        main = controller.recreate().get();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.moa_left_menu)).getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.moa_main_content)).getChildCount());
        controller.pause().stop().destroy();
        // After destroy, the static activity field is cleared, so the destroyed screen is not kept
        // alive.
        assertNull(MOAMainActivity.activity);
    }

    /**
     * Opens the right bar menu, then clicks the child at the given row in the latest popup
     * window's content view.
     */
    private void menu(int row) {
        main.findViewById(R.id.zbnbRight).performClick();
        ((ViewGroup) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(row).performClick();
    }

    @Test
    public void menuScansWritesMailAndShowsAbout() {
        main();
        menu(0);
        FrmScanActivity scan = next(main, FrmScanActivity.class);
        // The scan screen's first content child is a form: its first child takes the code text and
        // its second confirms it.
        ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("CODE-42");
        form.getChildAt(1).performClick();
        // The scan returns RESULT_OK with the entered code under SCAN_RESULT.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("CODE-42", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));

        menu(1);
        MOAMailEditActivity mail = next(main, MOAMailEditActivity.class);
        type(mail, R.id.moa_mail_to, "lisi@example.com");
        type(mail, R.id.moa_mail_subject, "周报");
        mail.getNbBar().nbRightText.performClick();
        // Sending hands off through ACTION_SENDTO with a mailto URI for the recipient and the
        // subject as an extra.
        Intent sent = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:lisi@example.com", sent.getDataString());
        assertEquals("周报", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        menu(2);
        MOAAboutActivity about = next(main, MOAAboutActivity.class);
        assertEquals("移动招投标", ((TextView) about.findViewById(R.id.moa_about_name)).getText().toString());
        // The about screen shows the app name and the version string.
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.moa_about_version)).getText().toString());
    }
}
