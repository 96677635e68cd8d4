/*
 * Hosts a tab bar and switches the content area between one fragment per tab. tabModels, the
 * selected index and the live instance are static, so they are filled from outside and shared
 * across instances. onCreateView inflates one tab view per model, hands them to CustomFrmBar with
 * this fragment as listener, restores any saved index and shows that tab. A tap updates index and
 * calls setItem. setItem adds a tab's fragment the first time, tagged with its index, later only
 * shows it, and hides every other added tab fragment.
 */
package com.quaralia.zj.frgs;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralia.frame.R;
import com.quaralia.webloader.model.EJSModel;
import com.quaralia.webloader.view.EJSFragment;
import com.quaralia.zj.model.YBTabIconModel;
import com.quaralia.zj.webloader.CustomFrmBar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * TabBarFragment
 */
public class YB_TabbarFragment extends Fragment implements CustomFrmBar.FrmTabbarListener {

    public static YBTabIconModel[] tabModels;

    public static YB_TabbarFragment mainTabbarFragment;
    CustomFrmBar tabbar;
    public static int index = 0;// 默认选中位置

    ImageLoader imageLoader;


    /**
     * Passes straight to the bar; tabbar is assigned in onCreateView, so this works only after the
     * view exists.
     */
    public void changeTips(int index, String tips) {// 展示tab的tips
        tabbar.setItemTipsValue(index, tips);
    }

    @Override
    public View onCreateView(LayoutInflater aInflater,
                             ViewGroup aContainer,
                             Bundle savedInstanceState) {

        mainTabbarFragment = this;

        if (tabModels == null) {
            tabModels = new YBTabIconModel[0];
        }

        View view = aInflater.inflate(R.layout.frm_maintabbarlayout, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout llTabbar = (LinearLayout) view.findViewById(R.id.llTabbar);

        for (int i = 0; i < tabModels.length; i++) {
            View tabView = aInflater.inflate(R.layout.frm_tabitem, null);
            llTabbar.addView(tabView, layoutParams);
        }
        tabbar = new CustomFrmBar(llTabbar, tabModels);
        tabbar.setSelectedColor(getResources().getColor(R.color.tab_bg));
        tabbar.setTabbarListener(this);
        tabbar.create();

        if (savedInstanceState != null) {
            // A saved index overrides the static one, so the selected tab survives recreation;
            // onSaveInstanceState writes it under the same key.
            index = savedInstanceState.getInt("index", 0);
        }
        setDefaultIndex(index);// 可以针对性设置默认展示页

        return view;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
    }

    @Override
    public void tabbarItemClickListener(int aIndex) {
        index = aIndex;
        setItem();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setItem() {// 切换

        Fragment mShowFragment = tabModels[index].fragment;

        // Each tab's fragment is tagged with its index as text, for example "2" for the third tab.
        // Finding that tag means the fragment was added before and only needs showing.
        Fragment fragment = getFragmentManager().findFragmentByTag(index + "");// 防止fragment重复加载
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (fragment == null) {
            EJSModel model = new EJSModel();
            model.pageUrl = tabModels[index].url;
            model.hrefEnable = true;
            model.showBackButton = false;
            // Only an EJSFragment accepts the model. For any other fragment type the cast fails
            // and is ignored, so that fragment is added without a page URL.
            try {
                ((EJSFragment) mShowFragment).model = model;
            } catch (Exception e) {
            }
            transaction.add(R.id.frgContent, mShowFragment, index + "");


        } else {
            transaction.show(fragment);
        }

        // Every other tab whose fragment was ever added is hidden in the same transaction, so
        // after commit only the selected tab's content is visible.
        for (int i = 0; i < tabModels.length; i++) {
            if (i != index) {
                Fragment fragment2 = getFragmentManager().findFragmentByTag(i + "");
                if (fragment2 != null) {
                    transaction.hide(fragment2);
                }
            }
        }

        transaction.commit();

    }

    private void setDefaultIndex(int index) {// 默认展示

        // setItem reads the static index field, not this parameter; the only caller passes that
        // same field, so both name the same tab.
        setItem();
        tabbar.changeSelectedIcon(index);

    }

}
