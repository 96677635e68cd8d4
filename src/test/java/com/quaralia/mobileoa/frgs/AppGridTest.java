package com.quaralia.mobileoa.frgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.mobileoa.actys.MOATodoDetailActivity;
import com.quaralia.mobileoa.actys.MOAUserInfoShowActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app grid, the todo header and the alerts of the staff main screen. */
public class AppGridTest extends AppTestBase {
    private ActivityController<MOAMainActivity> controller;
    private MOAMainActivity main;
    private GridView gv;

    private void main() {
        loginStaff("zhangsan", "123456");
        FrmMainTabbarFragment.index = 0;
        controller = open(MOAMainActivity.class, null);
        main = controller.get();
        gv = (GridView) main.findViewById(R.id.gv);
        waitFor(() -> gv.getCount() > 0);
        // Without this, activities started during setup would be returned first by
        // getNextStartedActivity.
        shadowOf(main).clearNextStartedActivities();
    }

    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the cell at the position and returns the intent it started, or null when it started
     * none, as for the download modules.
     */
    private Intent open(int position) {
        gv.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void servedModulesReplaceTheStoredGridAndShowCountsAndAlerts() {
        // Stores one module before opening; waiting for five cells, not six, shows the served list
        // replaced the stored one rather than being added to it.
        ConfigStore.put("MOA_KEY_AppConfig", "<modules><module><type>1</type><moduleName>旧</moduleName><className/></module></modules>");
        main();
        waitFor(() -> gv.getCount() == 5);
        // Counts are saved in ConfigStore under the module's class name; the info module's 2 then
        // shows on its cell.
        waitFor(() -> "2".equals(ConfigStore.get("com.quaralia.mobileoa.actys.MOAWebInfoCategoryActivity")));
        View cell = gv.getAdapter().getView(1, null, gv);
        assertEquals("信息发布", ((TextView) cell.findViewById(R.id.moa_app_name)).getText());
        assertEquals("2", ((TextView) cell.findViewById(R.id.moa_app_count)).getText());
        // Cell 0 has no count, so its badge is hidden.
        assertEquals(View.GONE, gv.getAdapter().getView(0, null, gv).findViewById(R.id.moa_app_count).getVisibility());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Unread alerts post one notification whose title carries the count.
        waitFor(() -> shadowOf(nm).size() == 1);
        assertEquals("2条未读提醒", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void modulesOpenWithTheirParams() {
        main();
        Intent page = open(2);
        // A web module's URL gets the user guid, name and login id added as query parameters.
        assertEquals(server.baseUrl() + "/pages/stats.html?UserGuid=user-zhangsan&UserName=张三&LoginID=zhangsan", page.getStringExtra("PAGE_URL"));
        assertEquals("统计网页", page.getStringExtra("viewtitle"));
        Intent ztb = open(3);
        // This module goes through the token login path, with the page address passed as uri and
        // link following enabled.
        assertEquals(server.baseUrl() + "/MobileService/frame/loginbyusertoken?userToken=" + ConfigStore.get("MOA_KEY_Token")
                + "&uri=" + server.baseUrl() + "/pages/ztb.html", ztb.getStringExtra("PAGE_URL"));
        assertTrue(ztb.getBooleanExtra("hrefEnable", false));
        assertEquals(MOAUserInfoShowActivity.class.getName(), open(0).getComponent().getClassName());
    }

    /**
     * A download module starts nothing when clicked; it asks in a dialog, and the positive button
     * confirms the download.
     */
    private void download(int position) {
        assertNull(open(position));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void outsideAppIsFetchedIntoTheAppsFolderOnly() throws Exception {
        JsonArray modules = server.data().getAsJsonObject("apps").getAsJsonObject("APP_GUID_0").getAsJsonArray("modules");
        // Copies module 4 and points the copy at a relative path that leads out of the apps
        // folder; once appended it becomes cell 5.
        JsonObject escaping = modules.get(4).getAsJsonObject().deepCopy();
        escaping.addProperty("appUrl", "../outside.apk");
        modules.add(escaping);
        main();
        waitFor(() -> gv.getCount() == 6);
        // Both cells are confirmed, the escaping copy first; afterwards exactly one toast has been
        // shown, the file sits under apps/, and nothing was written next to that folder.
        download(5);
        download(4);
        assertEquals("是否下载outside.apk?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        File apk = new File(AppUtil.getStoragePath(), "apps/outside.apk");
        // The saved bytes are the exact text the server sends for that app.
        assertEquals("stand-in package of the outside app com.example.outside", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(new File(AppUtil.getStoragePath(), "outside.apk").exists());
        // Completion starts a view of the downloaded file's URI with the APK MIME type, which is
        // how a package install is requested.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The counts and todos are asked for on each visit, so each change on the server leaves and comes back. */
    private void comeBack(String title) {
        controller.pause().resume();
        waitFor(() -> text(main, R.id.mainview_title).equals(title));
    }

    @Test
    public void todoHeaderShowsTheFirstTodoAndOpensItByCanHanle() {
        JsonArray todos = server.data().getAsJsonArray("todos");
        JsonObject first = todos.get(0).getAsJsonObject();
        first.addProperty("CanHanle", "-1");
        main();
        waitFor(() -> text(main, R.id.mainview_title).equals("关于2024年度预算编制的请示"));
        assertEquals("3", text(main, R.id.textcount));
        assertEquals("2024-05-20 09:30:00", text(main, R.id.mainview_time));
        assertEquals(View.GONE, main.findViewById(R.id.ll_tododone).getVisibility());

        // Clicking the count opens the module configured for it, here the profile screen with its
        // title.
        main.findViewById(R.id.textcount).performClick();
        Intent module = shadowOf(main).getNextStartedActivity();
        assertEquals(MOAUserInfoShowActivity.class.getName(), module.getComponent().getClassName());
        assertEquals("个人设置", module.getStringExtra("viewtitle"));

        main.findViewById(R.id.rl_todo).performClick();
        assertEquals("该待办请在PC端处理!", ShadowToast.getTextOfLatestToast());
        MOATodoDetailActivity detail = next(main, MOATodoDetailActivity.class);
        waitFor(() -> text(detail, R.id.moa_todo_content).equals("请审核2024年度部门预算编制方案，并于本周内反馈意见。"));
        assertEquals("王芳", text(detail, R.id.moa_todo_sender));

        // CanHanle "0" and "" both show the toast and open nothing. The title changes each round
        // so that comeBack can tell the new data has arrived.
        for (String canHanle : new String[]{"0", ""}) {
            first.addProperty("CanHanle", canHanle);
            first.addProperty("Title", "T" + canHanle);
            comeBack("T" + canHanle);
            // Clears earlier toasts so the assertion can only pass on this click's toast.
            ShadowToast.reset();
            main.findViewById(R.id.rl_todo).performClick();
            assertEquals("该待办请在PC端处理!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        todos.remove(2);
        todos.remove(1);
        todos.remove(0);
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.ll_tododone).getVisibility() == View.VISIBLE);
        assertEquals("0", ConfigStore.get("com.quaralia.mobileoa.actys.MOATodoListActivity"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_todo).getVisibility());
    }
}
