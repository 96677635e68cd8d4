/*
 * Extends TabModel's title, icon and fragment data with two strings; CustomFrmBar loads imgeurl as
 * the tab image when it is set.
 */
package com.quaralia.zj.model;

import android.app.Fragment;

import com.quaralia.frame.core.controls.a.TabModel;

public class YBTabIconModel extends TabModel{
	public String url;
	public String imgeurl;
	
	public YBTabIconModel(String title, int normalIcon, int selectedIcon, Fragment actioin,String url,String imgeurl) {
		super(title,normalIcon,selectedIcon,actioin);
		this.url=url;
		this.imgeurl=imgeurl;
		
	}
	
}
