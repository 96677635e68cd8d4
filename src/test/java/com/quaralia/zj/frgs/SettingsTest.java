/*
 * Drives the settings list of MOASettingActivity under Robolectric and checks where each row
 * leads: row 0 to the theme colour, row 1 to the image cache, row 2 to feedback input, row 3 to
 * the update check against the stub server, and row 4 to the privacy page. list() builds the host
 * activity on first use and keeps it in host, so tips, click and later host.get() calls within one
 * test all act on that one instance. The quit test works on MOAMainActivity instead and checks web
 * data, the login state and the stored login id after the quit row is pressed.
 */
package com.quaralia.zj.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.mobileoa.actys.MOASettingActivity;
import com.quaralia.mobileoa.actys.MOAThemeSetActivity;
import com.quaralia.zb.action.TBCommonAction;
import com.quaralia.zb.actys.QHZB_LoginActivity;
import com.quaralia.zb.actys.WSSBWebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings list (主题设置, 缓存清理, 意见反馈, 软件更新, 隐私协议) and quitting the login. */
public class SettingsTest extends AppTestBase {
    /**
     * Built on the first list() call and reused for the rest of the test; a test that never reads
     * the list, such as the quit test, leaves it null.
     */
    private ActivityController<MOASettingActivity> host;

    /**
     * setup() takes the activity through create, start and resume, so the list and its adapter
     * exist before any row is read or clicked.
     */
    private ListView list() {
        if (host == null) {
            host = Robolectric.buildActivity(MOASettingActivity.class).setup();
        }
        return (ListView) host.get().findViewById(R.id.setListView);
    }

    /**
     * Reads the tips field of the row's SetItem from the adapter, so no row view has to be drawn
     * to check the text.
     */
    private String tips(int row) {
        return ((com.quaralia.mobileoa.model.SetItem) list().getAdapter().getItem(row)).tips;
    }

    /**
     * getView makes a row view to pass as the clicked view, so the click does not depend on the
     * list having laid out its children; the row index is the position and the id is 0.
     */
    private void click(int row) {
        ListView list = list();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
    }

    @Test
    public void chosenThemeColourShowsInTheNavBars() {
        click(0);
        MOAThemeSetActivity theme = next(host.get(), MOAThemeSetActivity.class);
        ListView colours = (ListView) theme.findViewById(R.id.themeListView);
        // The test expects position 1 to pick the colour read on the next line as
        // R.color.moa_theme_red; a null view is enough for this item click.
        colours.performItemClick(null, 1, 0);
        int red = theme.getResources().getColor(R.color.moa_theme_red);
        // The nav bar colour is read only after the host has gone through pause and resume, the
        // point where the newly chosen theme is expected to show.
        host.pause().resume();
        SettingFragment fragment = (SettingFragment) host.get().getFragmentManager().findFragmentById(R.id.moa_fragment_content);
        assertEquals(red, ((ColorDrawable) fragment.getNbBar().getBackground()).getColor());
    }

    @Test
    public void cacheRowShowsTheImageCacheSizeAndClearsIt() throws Exception {
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        ImageLoader.getInstance().clearDiskCache(); // the loader outlives a test: earlier tests' images
        // 2048 bytes are exactly 2 KB, which the cache row must show with two decimals as
        // "2.00KB".
        Files.write(new File(dir, "img").toPath(), new byte[2048]);
        assertEquals("2.00KB", tips(1));
        click(1);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // Checking the folder size as well as the file means clearing must leave the whole folder
        // at 0 KB.
        assertEquals(0, com.quaralia.frame.core.e.FileUtil.getFolderSizeKB(dir));
        assertFalse(new File(dir, "img").exists());
    }

    @Test
    public void feedbackRefusesEmptyTextAndReturnsTheText() {
        click(2);
        FrmInputActivity input = next(host.get(), FrmInputActivity.class);
        // With the box empty, pressing the nav bar's right text must only show a toast and keep
        // the screen open.
        input.getNbBar().nbRightText.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        // Once text is typed, the same press must finish with RESULT_OK and return the text under
        // the "result" extra.
        type(input, R.id.etInput, "很好用");
        input.getNbBar().nbRightText.performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("很好用", shadowOf(input).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void updateCheckReportsUpToDate() {
        // With the server's version left as seeded, the row shows the installed version with a V
        // prefix and the check must report it as current.
        assertEquals("当前版本V1.0.0", tips(3));
        click(3);
        // The answer comes back asynchronously, so the toast is polled for rather than read once.
        waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() {
        // The stub server answers from its live data, so raising APP_GUID_0's version here makes
        // the next check see 1.0.10 as newer than 1.0.0.
        server.data().getAsJsonObject("apps").getAsJsonObject("APP_GUID_0").addProperty("Version", "1.0.10");
        click(3);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本V1.0.10,是否下载?", shadowOf(dialog).getMessage().toString());
        // Accepting the dialog downloads the file to app.apk under the storage path; the test
        // waits for the done toast, then expects an install intent for that file.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(AppUtil.getStoragePath(), "app.apk");
        assertTrue(apk.exists());
        Intent install = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void privacyRowOpensThePrivacyPage() {
        click(4);
        WSSBWebViewActivity page = next(host.get(), WSSBWebViewActivity.class);
        assertEquals("隐私协议", page.getNbBar().nbTitle.getText().toString());
        WebView web = (WebView) page.findViewById(R.id.wssb_webview);
        assertEquals("file:///android_asset/conceal.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void quitClearsWebDataAndLoginAndOpensStaffLogin() throws Exception {
        loginStaff("zhangsan", "123456");
        ActivityController<MOAMainActivity> main = open(MOAMainActivity.class, null);
        // Seeds the three kinds of web data a quit must remove: a cookie, a webview.db database
        // and a file under cache/webviewCache.
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=b");
        main.get().openOrCreateDatabase("webview.db", 0, null).close();
        File cached = new File(main.get().getCacheDir(), "webviewCache/page");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[16]);
        TextView quit = (TextView) main.get().findViewById(R.id.quitButton);
        // The quit text carries the login id of the staff user signed in above.
        assertEquals("退出当前账号(zhangsan)", quit.getText().toString());
        // The click is on the rl_quitButton row, not the text view, and every check below runs
        // right after it with no waiting.
        main.get().findViewById(R.id.rl_quitButton).performClick();
        assertFalse(CookieManager.getInstance().hasCookies());
        assertFalse(main.get().getDatabasePath("webview.db").exists());
        assertFalse(cached.getParentFile().exists());
        assertFalse(TBCommonAction.isLogin());
        // The stored login id must be emptied as well as the login flag cleared.
        assertEquals("", com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_LoginId"));
        next(main.get(), QHZB_LoginActivity.class);
        assertTrue(main.get().isFinishing());
    }
}
