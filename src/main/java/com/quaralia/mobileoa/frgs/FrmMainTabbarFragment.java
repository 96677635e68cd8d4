/*
 * Hosts the main tab bar and swaps the chosen tab's fragment into frgContent. tabModels and index
 * are static. onCreateView may replace tabModels depending on isWxxEnable, and index carries the
 * selection across instances and through saved state. Each fragment is added once under its
 * class-name tag and afterwards only shown or hidden, so tabs that are not visible keep their
 * views. The static mainTabbarFragment lets other fragments call changeTips.
 */
package com.quaralia.mobileoa.frgs;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralia.easeim.c_2;
import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.a.TabModel;
import com.quaralia.frame.core.controls.MainTabbar;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.zb.frgs.ZB_TJCXFtagment;

/**
 * 主标签栏
 */
public class FrmMainTabbarFragment extends Fragment implements MainTabbar.Listener {
    /**
     * The fragments are created once when the class loads and are shared by every instance. Tags
     * come from class names, so no two models may use the same fragment class.
     */
    public static TabModel[] tabModels = new TabModel[]{
            new TabModel("应用", R.drawable.zb_main_tab_btn, R.drawable.zb_main_clicked_tab_btn, new FrmMainAppFragment()),
            new TabModel("统计概况", R.drawable.zb_icon_chaxuntongji, R.drawable.zb_icon_chaxuntongji_xuanzhong, new ZB_TJCXFtagment()),
            new TabModel("通讯录", R.drawable.zb_icon_tongxunlu, R.drawable.zb_icon_tongxunlu_xuanzhong, new FrmContactsFragment())
    };

    public static int index = 0;//默认显示哪一个
    public static FrmMainTabbarFragment mainTabbarFragment;

    MainTabbar tabbar;

    private void setDefaultIndex(int defaultIndex) {
        setItem();
        tabbar.select(defaultIndex);
    }

    /**
     * Looks fragments up by tag, so instances the manager restored after recreation are reused
     * instead of added again.
     */
    private void setItem() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragmentNew = tabModels[index].fragment;
        Fragment fragmentFound = getFragmentManager().findFragmentByTag(fragmentNew.getClass().getName());
        if (fragmentFound == null) {//如果没找到
            fragmentTransaction.add(R.id.frgContent, fragmentNew, fragmentNew.getClass().getName());
        } else {
            fragmentTransaction.show(fragmentFound);
        }
        //隐藏其它
        for (int i = 0; i < tabModels.length; i++) {
            if (i != index) {
                Fragment fm = getFragmentManager().findFragmentByTag(tabModels[i].fragment.getClass().getName());
                if (fm != null)
                    fragmentTransaction.hide(fm);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 修改提示信息
     */
    public void changeTips(int type, String tip) {
        tabbar.setTips(type, tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainTabbarFragment = this;
        View view = inflater.inflate(R.layout.frm_maintabbarlayout, null);
        // -1 is MATCH_PARENT, and a weight of 1 gives every tab item an equal share of the bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1, 1);
        LinearLayout tabbar = (LinearLayout) view.findViewById(R.id.llTabbar);
        if (MOABaseInfo.isWxxEnable() == 1) {
            tabModels = com.quaralia.mobileim.action.a.a();
        } else if (MOABaseInfo.isWxxEnable() == 2) {
            tabModels = c_2.d();
        }
        // One tab item view per model must exist before MainTabbar is built from this layout.
        for (int i = 0; i < tabModels.length; i++)
            tabbar.addView(inflater.inflate(R.layout.frm_tabitem, null), lp);
        this.tabbar = new MainTabbar(tabbar, tabModels);// 绑定主标签数据
        this.tabbar.setSelectedColor(getResources().getColor(R.color.tab_bg));
        this.tabbar.setListener(this);// 绑定监听器
        this.tabbar.create();// 设置默认配置
        if (savedInstanceState != null)
            index = savedInstanceState.getInt("index", 1);
        setDefaultIndex(index);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
    }

    @Override
    public void tabbarItemClickListener(int pos) {
        // Writes the static index, so the next onCreateView of any instance reopens this tab.
        this.index = pos;
        setItem();
    }
}
