/*
 * Hosts a drawer layout whose left pane holds the settings fragment and whose main pane holds the
 * tab bar fragment, and publishes itself in a static field while alive.
 */
package com.quaralia.mobileoa.actys;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.frgs.FrmMainTabbarFragment;
import com.quaralia.zj.frgs.SettingFragment;

/**
 * 工作人员主界面:左滑菜单(设置)和主标签栏
 */
public class MOAMainActivity extends MOABaseActivity {
    /**
     * 应用主界面activity
     */
    public static Activity activity;
    /**
     * 侧滑菜单
     */
    DrawerLayout mDrawerLayout;

    /**
     * 显示侧滑菜单
     */
    public void displayLeftMenu() {
        mDrawerLayout.d(Gravity.START);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference lets other code reach this activity; it holds the instance until
        // onDestroy clears it.
        activity = this;
        setLayout(R.layout.moa_main_activity);
        getNbBar().hide();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.moa_drawerLayout);
        // 锁定右侧侧滑菜单为关闭状态
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // 重建时菜单和tabbar由系统恢复
        if (savedInstanceState == null) {
            transaction.add(R.id.moa_left_menu, new SettingFragment());
            transaction.add(R.id.moa_main_content, new FrmMainTabbarFragment());
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only if still pointing here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (activity == this)
            activity = null;
    }
}
