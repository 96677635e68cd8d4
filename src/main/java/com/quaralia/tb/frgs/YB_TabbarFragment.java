/*
 * Tab bar with one item per entry in the static tabModels array, which switches which tab fragment
 * is visible in frgContent. onCreateView inflates one item view per model and hands them to
 * CustomFrmBar. It registers this fragment as the click listener, then shows the tab at the static
 * index. setItem adds a tab's fragment on first use, tagged with its position, and shows it on
 * later visits. It hides every other tagged tab in the same transaction. The selected index is
 * static and also saved in the instance state.
 */
package com.quaralia.tb.frgs;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralia.frame.R;
import com.quaralia.zj.model.YBTabIconModel;
import com.quaralia.zj.webloader.CustomFrmBar;
import com.quaralia.webloader.model.EJSModel;
import com.quaralia.webloader.view.EJSFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

public class YB_TabbarFragment extends Fragment implements CustomFrmBar.FrmTabbarListener {
	/**
	 * Shared by all instances and kept across recreation; setItem reads it rather than taking a
	 * parameter.
	 */
	public static int index = 0;
	public static YB_TabbarFragment mainTabbarFragment;
	/**
	 * Must be filled before onCreateView for tabs to appear; the bar builds one item per element.
	 */
	public static YBTabIconModel[] tabModels;
	ImageLoader imageLoader;

	CustomFrmBar tabbar;

	public void changeTips(int index, String tipsValue) {
		tabbar.setItemTipsValue(index, tipsValue);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainTabbarFragment = this;
		// A missing array becomes empty, so the item loop runs zero times.
		if (tabModels == null) {
			tabModels = new YBTabIconModel[] {};
		}

		View view = inflater.inflate(R.layout.frm_maintabbarlayout, null);

		// Weight 1 on every item splits the bar evenly; with four tabs each gets a quarter of the
		// width.
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);

		LinearLayout llTabbar = (LinearLayout) view.findViewById(R.id.llTabbar);

		for (int i = 0; i < tabModels.length; i++) {
			View item = inflater.inflate(R.layout.frm_tabitem, null);
			llTabbar.addView(item, llParams);
		}
		tabbar = new CustomFrmBar(llTabbar, tabModels);
		tabbar.setSelectedColor(getResources().getColor(R.color.tab_bg));
		tabbar.setTabbarListener(this);
		tabbar.create();

		if (savedInstanceState != null) {
			// A saved index overrides the static one, defaulting to 0 when the key is absent.
			index = savedInstanceState.getInt("index", 0);
		}
		setDefaultIndex(index);

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
	}

	@TargetApi(17)
	private void setItem() {
		Fragment showFragment = tabModels[index].fragment;
		// Tags are the tab position as text, so tab 2 is found under "2".
		Fragment existedFragment = getFragmentManager().findFragmentByTag(index + "");
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (existedFragment == null) {
			EJSModel model = new EJSModel();
			model.pageUrl = tabModels[index].url;
			model.hrefEnable = true;
			model.showBackButton = false;
			// A fragment of another type throws on the cast and is added without a page model.
			try {
				((EJSFragment) showFragment).model = model;
			} catch (Exception e) {
				// the tab fragment is not an EJSFragment and needs no page model
			}
			ft.add(R.id.frgContent, showFragment, index + "");
		} else {
			ft.show(existedFragment);
		}

		for (int i = 0; i < tabModels.length; i++) {
			// Every other existing tab fragment is hidden, so only one tab is visible after
			// commit.
			if (i != index) {
				Fragment fragment = getFragmentManager().findFragmentByTag(i + "");
				if (fragment != null) {
					ft.hide(fragment);
				}
			}
		}

		ft.commit();
	}

	private void setDefaultIndex(int index) {
		// setItem shows the tab at the static index, while the argument only moves the selected
		// icon.
		setItem();
		tabbar.changeSelectedIcon(index);
	}

	@Override
	public void tabbarItemClickListener(int index) {
		// The static index is updated first because setItem reads it.
		YB_TabbarFragment.index = index;
		setItem();
	}
}
