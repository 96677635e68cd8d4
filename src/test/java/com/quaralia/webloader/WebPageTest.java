/*
 * Checks the two web page activities that build their page from the PAGE_TITLE and PAGE_URL
 * extras. Each test starts the activity with the same intent and asserts the nav bar title and the
 * loaded URL. It then pushes two history entries and shows that one back step returns to the first
 * page and the next one finishes the activity. BaseWebLoader is stepped back through its nav bar
 * button and onBackPressed, and WSSBWebViewActivity through a dispatched back key.
 */
package com.quaralia.webloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.zb.actys.WSSBWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The web page screens take title and URL from the intent; back walks the page history before closing. */
public class WebPageTest extends AppTestBase {
    /**
     * Shared by both tests, so both activities must show the same title and load the same URL.
     */
    private static final Intent PAGE = new Intent().putExtra("PAGE_TITLE", "通知").putExtra("PAGE_URL", "http://h5.example/a.html");

    @Test
    public void webLoaderShowsThePageAndBackWalksItsHistoryBeforeClosing() {
        BaseWebLoader page = Robolectric.buildActivity(BaseWebLoader.class, PAGE).setup().get();
        assertEquals("通知", page.fragment.getNbBar().nbTitle.getText().toString());
        WebView web = page.findViewById(R.id.ejsWebView);
        assertEquals("http://h5.example/a.html", shadowOf(web).getLastLoadedUrl());
        // links are not followed unless hrefEnable is given
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/b.html"));

        // With history a then b, one back step leaves a as the current page and the next back
        // finds no history left.
        visit(web, "http://h5.example/a.html", "http://h5.example/b.html");
        // The first back step goes through the nav bar button of the fragment; the second goes
        // through onBackPressed.
        page.fragment.getNbBar().nbBack.performClick();
        assertFalse(page.isFinishing());
        assertEquals("http://h5.example/a.html", web.getOriginalUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void wssbPageShowsThePageAndTheBackKeyWalksItsHistoryBeforeClosing() {
        WSSBWebViewActivity page = Robolectric.buildActivity(WSSBWebViewActivity.class, PAGE).setup().get();
        assertEquals("通知", page.getNbBar().nbTitle.getText().toString());
        // This activity holds its WebView as wssb_webview, not ejsWebView.
        WebView web = page.findViewById(R.id.wssb_webview);
        assertEquals("http://h5.example/a.html", shadowOf(web).getLastLoadedUrl());

        visit(web, "http://h5.example/a.html", "http://h5.example/b.html");
        pressBack(page);
        assertFalse(page.isFinishing());
        assertEquals("http://h5.example/a.html", web.getOriginalUrl());
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    /** The pages the user went through (the stand-in WebView keeps no history of its own). */
    private static void visit(WebView web, String... urls) {
        // Entries are pushed in order, so the last URL given becomes the current page.
        for (String url : urls) {
            shadowOf(web).pushEntryToHistory(url);
        }
    }

    private static void pressBack(WSSBWebViewActivity page) {
        // A full key press: ACTION_DOWN followed by ACTION_UP for KEYCODE_BACK.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
