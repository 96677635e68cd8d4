/*
 * Looks up the name and login id TextViews of QHTB_MineInfoActivity by id and stores them in its
 * fields. findRequiredView fails on a missing id, and reset nulls both fields.
 */
package com.quaralia.tb.activity;

import android.view.View;

import butterknife.ButterKnife;

public class QHTB_MineInfoActivity$$ViewInjector<T extends QHTB_MineInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.name_tv = finder.castView((View) finder.findRequiredView(source, com.quaralia.frame.R.id.name_tv, "field 'name_tv'"), com.quaralia.frame.R.id.name_tv, "field 'name_tv'");
        target.loginid_tv = finder.castView((View) finder.findRequiredView(source, com.quaralia.frame.R.id.loginid_tv, "field 'loginid_tv'"), com.quaralia.frame.R.id.loginid_tv, "field 'loginid_tv'");
    }

    @Override
    public void reset(T target) {
        target.name_tv = null;
        target.loginid_tv = null;
    }
}
