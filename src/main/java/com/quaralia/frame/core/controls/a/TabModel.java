/*
 * Plain holder for one tab's title, normal and selected icon resources and its Fragment;
 * MainTabbar copies these public fields into YBTabIconModel.
 */
package com.quaralia.frame.core.controls.a;

import android.app.Fragment;

/**
 * 标签数据：标题、图标、选中图标、对应界面
 */
public class TabModel {
    public String title;
    public int normalIcon;
    public int selectedIcon;
    public Fragment fragment;

    public TabModel(String title, int normalIcon, int selectedIcon, Fragment fragment) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.fragment = fragment;
    }
}
