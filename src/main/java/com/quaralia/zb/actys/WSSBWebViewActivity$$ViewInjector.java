/*
 * Binds the wssb_webview view from the layout into the activity's webView field and clears that
 * field again on reset. findRequiredView fails when the view is absent.
 */
package com.quaralia.zb.actys;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class WSSBWebViewActivity$$ViewInjector<T extends com.quaralia.zb.actys.WSSBWebViewActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.wssb_webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.wssb_webview, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.webView = null;
    }
}
