/*
 * Tests the information category screen, which shows one level of a category tree at a time. The
 * tree is fetched from the server on first open and saved under a ConfigStore key, and later opens
 * read it from there. Helpers open the screen the way the app grid does and list the CategoryGuid
 * of every category item in adapter order, skipping any other items. They also wait for an
 * expected level and tap an item by its guid. The tests cover the stored copy, drilling down and
 * going back, refresh with a good and a rejected token, and paging a leaf's info list.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.mobileoa.model.MOAWebInfoCateGoryModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Info categories (local copy first, drill down, back up, refresh) and a leaf's info list. */
public class WebInfoCategoryTest extends AppTestBase {

    /**
     * Each test begins logged in as the first staff user.
     */
    @Before
    public void login() {
        loginStaff("zhangsan", "123456");
    }

    /** Opened as the app grid opens a module: by class, with its name as viewtitle. */
    private MOAWebInfoCategoryActivity open() {
        Intent intent = new Intent(AppUtil.getApplicationContext(), MOAWebInfoCategoryActivity.class);
        intent.putExtra("viewtitle", "信息发布");
        return Robolectric.buildActivity(MOAWebInfoCategoryActivity.class, intent).setup().get();
    }

    /**
     * Keeps adapter order, and tap uses an index in this list as the click position.
     */
    private static List<String> shown(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        List<String> guids = new ArrayList<String>();
        for (int k = 0; k < adapter.getCount(); k++) {
            Object item = adapter.getItem(k);
            if (item instanceof MOAWebInfoCateGoryModel)
                guids.add(((MOAWebInfoCateGoryModel) item).CategoryGuid);
        }
        return guids;
    }

    private static List<String> list(String... guids) {
        return java.util.Arrays.asList(guids);
    }

    /**
     * Polls until the shown guids equal the expected list, in order, then returns the screen so
     * calls can be chained.
     */
    private static MOAWebInfoCategoryActivity waitShown(MOAWebInfoCategoryActivity a, List<String> expected) {
        waitFor(() -> expected.equals(shown(a.listView)));
        return a;
    }

    /**
     * Fails with the guid named when it is not on the current level, instead of clicking at
     * position -1.
     */
    private static void tap(MOAWebInfoCategoryActivity a, String guid) {
        int position = shown(a.listView).indexOf(guid);
        assertTrue(guid + " shown", position >= 0);
        a.listView.performItemClick(null, position, position);
    }

    @Test
    public void firstOpenLoadsTheTreeFromTheServerAndASecondOpenUsesTheLocalCopy() {
        // The key starts empty, so the first open must ask the server. Afterwards the stored copy
        // holds even the third-level guid, so the whole tree was saved, not just the top level.
        assertEquals("", com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_WebInfoCategory"));
        waitShown(open(), list("cat-1", "cat-2"));
        assertTrue(com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_WebInfoCategory").contains("cat-2-1-1"));

        // With the server stopped, the second open still shows the top level and no toast appears,
        // so the list came from the stored copy.
        server.stop();
        MOAWebInfoCategoryActivity again = open();
        waitShown(again, list("cat-1", "cat-2"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drillingThreeLevelsDownBackReturnsLevelByLevelThenLeaves() {
        MOAWebInfoCategoryActivity a = waitShown(open(), list("cat-1", "cat-2"));
        assertEquals("信息发布", a.getNbBar().nbTitle.getText().toString());
        // Drilling down changes the list at once, with no wait, since the children come from the
        // tree already loaded.
        tap(a, "cat-2");
        assertEquals(list("cat-2-1", "cat-2-2"), shown(a.listView));
        tap(a, "cat-2-1");
        assertEquals(list("cat-2-1-1", "cat-2-1-2"), shown(a.listView));

        // Both the bar's back button and system back step up one level while below the top;
        // reaching the top does not finish the screen.
        a.getNbBar().nbBack.performClick();
        assertEquals(list("cat-2-1", "cat-2-2"), shown(a.listView));
        a.onBackPressed();
        assertEquals(list("cat-1", "cat-2"), shown(a.listView));
        assertFalse(a.isFinishing());

        tap(a, "cat-1");
        tap(a, "cat-1-1");
        // From two levels down, one back of each kind returns to the top, and only a further back
        // at the top finishes the screen.
        a.onBackPressed();
        a.getNbBar().nbBack.performClick();
        assertEquals(list("cat-1", "cat-2"), shown(a.listView));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshReloadsTheShownLevelAndAFailedLoadShowsTheErrorThroughI() {
        MOAWebInfoCategoryActivity a = waitShown(open(), list("cat-1", "cat-2"));
        tap(a, "cat-1");
        JsonObject added = new JsonObject();
        added.addProperty("CategoryGuid", "cat-1-3");
        added.addProperty("CategoryName", "制度文件");
        added.addProperty("ParentCategoryGuid", "cat-1");
        // Adds a child of cat-1 to the server's live data; the refresh button reloads the level
        // being shown, and the new child appears there.
        server.data().getAsJsonArray("categories").add(added);

        a.getNbBar().nbRight.performClick();
        waitShown(a, list("cat-1-1", "cat-1-2", "cat-1-3"));

        // A token the server rejects makes the refresh fail with the server's message as a toast,
        // while the list keeps the level it had.
        com.quaralia.frame.core.c.a.ConfigStore.put("MOA_KEY_Token", "stale");
        a.getNbBar().nbRight.performClick();
        waitFor(() -> "令牌无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(list("cat-1-1", "cat-1-2", "cat-1-3"), shown(a.listView));
    }

    @Test
    public void aLeafOpensItsInfoListWhichPagesUntilTheLastPage() {
        MOAWebInfoCategoryActivity a = waitShown(open(), list("cat-1", "cat-2"));
        tap(a, "cat-1");
        // cat-1-2 is a leaf, so tapping it opens the info list titled with its name instead of
        // drilling down.
        tap(a, "cat-1-2");
        MOAWebInfoListActivity infos = next(a, MOAWebInfoListActivity.class);
        assertEquals("公司公告", infos.getNbBar().nbTitle.getText().toString());

        ListView lv = (ListView) infos.findViewById(R.id.moa_webinfo_list);
        waitFor(() -> lv.getFooterViewsCount() == 1);
        // Running totals per page: pages of 10, 10 and 5 give 10, 20 and 25. A load-more footer is
        // present until the last page arrives, and then it is removed.
        int[] expected = {10, 20, 25};
        for (int page = 0; page < expected.length; page++) {
            int items = expected[page];
            // The adapter wraps the footer as an item, so footers are subtracted from the count.
            waitFor(() -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == items);
            if (page < expected.length - 1) {
                assertEquals(1, lv.getFooterViewsCount());
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
                // The footer is the adapter's last view; clicking it asks for the next page.
                adapter.getView(adapter.getCount() - 1, null, lv).performClick();
            }
        }
        assertEquals(0, lv.getFooterViewsCount());
        // Position 24 is the 25th item, the last one on the final page.
        assertEquals("公司公告（第25期）", ((MOAWebInfoListActivity.InfoItem) lv.getAdapter().getItem(24)).Title);
    }
}
