/*
 * Gives each screen a frame with an NbBar on top and a content area below; setLayout fills that
 * area and then runs ButterKnife injection. The activity registers itself as the bar's owner, so
 * back finishes it and the right button does nothing unless a subclass overrides onNBRight. It
 * also offers a loading dialog that blocks the user and a progress view inside the layout.
 */
package com.quaralia.frame.core.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NbBar;

/**
 * 基础界面：导航栏在上，内容区在下。Subclasses call setLayout after super.onCreate.
 */
public class BaseActivity extends Activity implements NbBar.Owner {
    private NbBar nbBar;
    private FrameLayout baseContent;
    private View baseProgress;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_base_layout);
        nbBar = (NbBar) findViewById(R.id.nbBar);
        // Set before any click can reach the bar, since NbBar calls its owner on every click.
        nbBar.setOwner(this);
        // 标题: the opener's viewtitle
        if (getIntent().hasExtra("viewtitle")) {
            nbBar.setNBTitle(getIntent().getStringExtra("viewtitle"));
        }
        baseContent = (FrameLayout) findViewById(R.id.baseContent);
        baseProgress = findViewById(R.id.baseProgress);
    }

    public NbBar getNbBar() {
        return nbBar;
    }

    /**
     * 设置内容布局：inflates into the content area, then binds the annotated views.
     */
    public void setLayout(int layoutId) {
        // baseContent is assigned only in onCreate, so this must follow super.onCreate; injection
        // runs after inflating so that the views it binds already exist.
        getLayoutInflater().inflate(layoutId, baseContent, true);
        ButterKnife.inject(this);
    }

    @Override
    public void onNBBack() {
        finish();
    }

    @Override
    public void onNBRight() {
    }

    /**
     * 显示加载框 (modal, the user cannot cancel it)
     */
    public void showLoading() {
        // Created on first use and reused afterwards, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示加载页 over the content area
     */
    public void showProgress() {
        baseProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // GONE rather than INVISIBLE, so the view stops taking up space in the layout.
        baseProgress.setVisibility(View.GONE);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }
}
