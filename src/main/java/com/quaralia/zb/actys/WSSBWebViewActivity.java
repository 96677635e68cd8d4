/*
 * Shows one web page in a WebView, titled and addressed by the PAGE_TITLE and PAGE_URL extras,
 * with JavaScript, zoom and DOM storage turned on. The back key steps through the page's history
 * before it leaves the screen.
 */
package com.quaralia.zb.actys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class WSSBWebViewActivity extends MOABaseActivity {

    /**
     * Package-private so the generated WSSBWebViewActivity$$ViewInjector can assign it.
     */
    @InjectView(R.id.wssb_webview)
    WebView webView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_wssbweb_view);
        title = getIntent().getStringExtra("PAGE_TITLE");
        // A missing or empty title falls back to the default heading.
        title = title != null && !title.isEmpty() ? title : "网页信息";
        url = getIntent().getStringExtra("PAGE_URL");
        // A missing URL extra becomes an empty string, so loadUrl is never passed null.
        url = url == null ? "" : url;
        getNbBar().setNBTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport together with overview mode renders pages zoomed out to the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants location access to the requesting origin for this request without
                // remembering the choice.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only once the WebView has no earlier page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
