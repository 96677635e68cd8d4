/*
 * Tab description that adds a page URL and an image URL to the title, icon and fragment kept by
 * TabModel.
 */
package com.quaralia.tb.model;

import android.app.Fragment;

import com.quaralia.frame.core.controls.a.TabModel;

public class YBTabIconModel extends TabModel {

	/**
	 * YB_TabbarFragment gives this as the page URL of the tab's web fragment.
	 */
	public String url;
	public String imgeurl;

	public YBTabIconModel(String tabTitle, int iconRes, int selectedRes, Fragment fragment, String url, String imgeurl) {
		super(tabTitle, iconRes, selectedRes, fragment);
		this.url = url;
		this.imgeurl = imgeurl;
	}

}
