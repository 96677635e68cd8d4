/*
 * Main screen for users whose stored type is YH. A drawer holds QHTB_LeftMenuFragment, and a
 * bottom tab bar switches between three EJSFragment web pages. onCreate stores this instance in
 * the static activity field and runs UpdateAction.check. It locks the right drawer closed. It then
 * passes the tab models to YB_TabbarFragment through a static field before committing the tab bar
 * transaction.
 */
package com.quaralia.tb.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.quaralia.frame.R;
import com.quaralia.frame.a.UpdateAction;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.frgs.QHTB_LeftMenuFragment;
import com.quaralia.tb.frgs.YB_TabbarFragment;
import com.quaralia.zj.model.YBTabIconModel;
import com.quaralia.webloader.view.EJSFragment;

/**
 * 主界面包含三部分 左滑菜单，tabbar及主体内容
 */
public class QHTB_BaseWebLoader extends Activity {
    /**
     * 应用主界面activity
     */
    public static Activity activity;
    /**
     * 底部TabBar
     */
    YB_TabbarFragment fragmentbar;

    String[] titleItems;
    EJSFragment fragment;
    String[] urls;
    String[] iconItems;
    String[] iconItemSelecteds;
    /**
     * 侧滑菜单
     */
    DrawerLayout mDrawerLayout;

    /**
     * 显示侧滑菜单
     */
    public void displayLeftMenu() {
        mDrawerLayout.d(Gravity.LEFT);
    }

    /**
     * 隐藏侧滑菜单
     */
    public void hideLeftMenu() {
        mDrawerLayout.e(Gravity.LEFT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here. If a recreated instance has
        // already replaced it, that newer value is kept.
        if (activity == this)
            activity = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qhtb_main_activity);
        activity = this;
        UpdateAction.check(activity, null);
        // 获取侧滑菜单控件
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // 锁定右侧侧滑菜单为关闭状态
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);
        // 设置侧滑菜单页面
        FragmentTransaction left_tran = getFragmentManager().beginTransaction();
        // A new fragment is built on every create but added only on the first one. On recreation
        // this transaction commits with nothing added.
        QHTB_LeftMenuFragment left_fgt = new QHTB_LeftMenuFragment();
        // 重建时菜单和tabbar由系统恢复
        if (savedInstanceState == null)
            left_tran.add(R.id.id_left_menu, left_fgt);
        left_tran.commit();

        // 设置tabbar内容
        fragmentbar = new YB_TabbarFragment();
        //主页
        String MyHome_url = (MOABaseInfo.getH5URL() + "/html/MemberClient/member_home.html");
        //我的项目
        String MyItem_url = (MOABaseInfo.getDefaultFrameInterfaceURL() + "/frame/loginbymembertoken?userToken=" + ConfigStore.get("MOA_KEY_Token") + "&uri=" + MOABaseInfo.getDefaultFrameInterfaceURL() + "/jsgcztbmis2/pages/myproject/MyProjectMB_List");
        //主体信息
        String MainInfo_url = (MOABaseInfo.getH5URL() + "/html/MemberClient/subjectInfo/subjectInfo.html");

        // Tabs in display order: the member home page, then the project list, then subject info.
        // The project list opens through a frame login address that embeds the stored member
        // token. Each tab gets its own EJSFragment.
        YBTabIconModel[] tabModels = new YBTabIconModel[]{
                new YBTabIconModel("主页", R.drawable.zb_main_tab_btn, R.drawable.zb_main_clicked_tab_btn, new EJSFragment(), MyHome_url, ""),
                new YBTabIconModel("我的项目", R.drawable.tb_myitem_tab_btn, R.drawable.tb_myitem_clicked_tab_btn, new EJSFragment(), MyItem_url, ""),
                new YBTabIconModel("主体信息", R.drawable.tb_maininfo_tab_btn, R.drawable.tb_maininfo_clicked_tab_btn, new EJSFragment(), MainInfo_url, ""),
        };
        // Static, so it is set on every create, including when the system restores the tab bar
        // fragment instead of this method adding it.
        YB_TabbarFragment.tabModels = tabModels;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (savedInstanceState == null)
            transaction.add(R.id.frgTabbar, fragmentbar);
        transaction.commit();
    }
}
