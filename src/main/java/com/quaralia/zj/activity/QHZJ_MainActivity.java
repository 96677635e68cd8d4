/*
 * Main screen for the expert role. It checks for updates and keeps the right-hand drawer locked
 * closed. It builds the four bottom tabs (home, performance, expert info and personal settings)
 * with their icons, fragments and page addresses, and hands them to YB_TabbarFragment. A static
 * field exposes the current instance to other code while it is alive.
 */
package com.quaralia.zj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.quaralia.frame.R;
import com.quaralia.frame.a.UpdateAction;
import com.quaralia.webloader.view.EJSFragment;
import com.quaralia.zj.frgs.SettingFragment;
import com.quaralia.zj.frgs.YB_TabbarFragment;
import com.quaralia.zj.frgs.ZJ_MainFragment;
import com.quaralia.zj.model.YBTabIconModel;
import com.quaralia.zj.util.Page_Config;

public class QHZJ_MainActivity extends Activity {

    String[] iconItems;
    String[] iconItemSelecteds;
    String[] titleItems;
    String[] urls;
    YB_TabbarFragment fragmentbar;
    EJSFragment fragment;

    DrawerLayout mDrawerLayout;
    /**
     * Points at the live instance; it is set in onCreate and cleared in onDestroy.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qhzj_main_activity);
        activity = this;
        UpdateAction.check(activity, null);
        mDrawerLayout = (DrawerLayout) this.findViewById(R.id.drawerLayout);
        // Locks the right drawer closed so it cannot be swiped open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        fragmentbar = new YB_TabbarFragment();
        // =========================下面是常规情况的底部Tab配置======================================
        fragmentbar.tabModels = new YBTabIconModel[]{
                new YBTabIconModel("首页", R.drawable.img_sy_normal_tab, R.drawable.img_sy_selected_tab,
                        new ZJ_MainFragment(), Page_Config.HOME, ""),
                new YBTabIconModel("我的业绩", R.drawable.img_wdyj_normal_tab, R.drawable.img_wdyj_selected_tab,
                        new EJSFragment(), Page_Config.WDYJ, ""),
                new YBTabIconModel("专家信息", R.drawable.img_zjxx_normal_tab, R.drawable.img_zjxx_selected_tab,
                        new EJSFragment(), Page_Config.ZZXX, ""),
                new YBTabIconModel("我的", R.drawable.img_grzx_normal_tab, R.drawable.img_grzx_selected_tab,
                        new SettingFragment(), "", "")};
        // =========================上面是常规情况的底部Tab配置======================================
        // 重建时tabbar由系统恢复
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.frgTabbar, fragmentbar).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that still owns the field clears it, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (activity == this)
            activity = null;
    }

}
