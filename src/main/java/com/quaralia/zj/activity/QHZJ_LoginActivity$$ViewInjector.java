/*
 * Wires QHZJ_LoginActivity to its layout. It assigns the login ID, password and platform-icon
 * fields, and hooks the platform icon, back icon, login button and register text to their activity
 * methods. findRequiredView fails if any of these IDs is absent. Each click goes through
 * DebouncingOnClickListener, which drops repeated taps that arrive in quick succession.
 */
package com.quaralia.zj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class QHZJ_LoginActivity$$ViewInjector<T extends com.quaralia.zj.activity.QHZJ_LoginActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.etLoginId, "field 'etLoginId'");
        target.etLoginId = finder.castView(view, R.id.etLoginId, "field 'etLoginId'");
        view = (View) finder.findRequiredView(source, R.id.etPsw, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.etPsw, "field 'etPassword'");
        view = (View) finder.findRequiredView(source, R.id.ivSetPlatform,
                "field 'ivSetPlatform' and method 'go2platformSet'");
        target.ivSetPlatform = finder.castView(view, R.id.ivSetPlatform, "field 'ivSetPlatform'");
        // The same view is both a field and a click target, so it is cast for the field first and
        // then given its listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.go2platformSet();
            }
        });
        // The back icon and the views after it have no field; they are looked up only to attach
        // listeners.
        view = (View) finder.findRequiredView(source, R.id.iv_zj_back, "method 'nbback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.nbback();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btLogin, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.login();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_ljzc, "method 'register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.register();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset clears only the three fields; the click listeners stay on the views.
        target.etLoginId = null;
        target.etPassword = null;
        target.ivSetPlatform = null;
    }
}
