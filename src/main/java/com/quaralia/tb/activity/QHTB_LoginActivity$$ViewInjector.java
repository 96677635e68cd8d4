/*
 * Binds QHTB_LoginActivity's views by id. It casts the login id field, password field and login
 * button into the target's fields. Clicks on the login button and the register link go to
 * click(View), and clicks on the back icon go to nbback(). reset only nulls the three fields; the
 * click listeners stay attached to the views.
 */
package com.quaralia.tb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QHTB_LoginActivity$$ViewInjector<T extends QHTB_LoginActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and its message names the
        // field or method that needed it.
        target.etLoginId = finder.castView((View) finder.findRequiredView(source, com.quaralia.frame.R.id.etLoginId, "field 'etLoginId'"), com.quaralia.frame.R.id.etLoginId, "field 'etLoginId'");
        target.etPassword = finder.castView((View) finder.findRequiredView(source, com.quaralia.frame.R.id.etPsw, "field 'etPassword'"), com.quaralia.frame.R.id.etPsw, "field 'etPassword'");
        View localView = (View) finder.findRequiredView(source, com.quaralia.frame.R.id.login_btn, "field 'login_btn' and method 'click'");
        target.login_btn = finder.castView(localView, com.quaralia.frame.R.id.login_btn, "field 'login_btn'");
        // The same view object is both stored in login_btn and given the listener.
        // DebouncingOnClickListener ignores a further click that arrives before the first one has
        // been handled.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        ((View) finder.findRequiredView(source, com.quaralia.frame.R.id.register_tv, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        ((View) finder.findRequiredView(source, com.quaralia.frame.R.id.iv_tb_back, "method 'nbback'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nbback();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.etLoginId = null;
        target.etPassword = null;
        target.login_btn = null;
    }
}
