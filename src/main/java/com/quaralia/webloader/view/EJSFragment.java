package com.quaralia.webloader.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.webloader.action.WebloaderAction;
import com.quaralia.webloader.model.EJSModel;

/**
 * 网页Fragment. Set model before it is added, or it is read from the host activity's intent.
 */
public class EJSFragment extends MOABaseFragment {
    public EJSModel model;
    WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (model == null) {
            model = WebloaderAction.getEJSModel(getActivity().getIntent());
        }
        setLayout(R.layout.ejs_fragment_layout);
        getNbBar().setNBTitle(model.pageTitle);
        // Only hides, so a back button a subclass has already hidden stays hidden.
        if (!model.showBackButton) {
            getNbBar().nbBack.setVisibility(View.GONE);
        }
        if (!model.showNavigation) {
            getNbBar().hide();
        }
        webView = (WebView) findViewById(R.id.ejsWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false lets the WebView load the link itself; true drops it.
                return !model.hrefEnable;
            }
        });
        webView.loadUrl(model.pageUrl);
    }

    /**
     * 返回：back in the page history, else close the screen.
     */
    @Override
    public void onNBBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }
}
