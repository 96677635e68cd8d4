package com.quaralia.frame.core.controls;

import android.widget.LinearLayout;

import com.quaralia.zj.model.YBTabIconModel;
import com.quaralia.zj.webloader.CustomFrmBar;

/**
 * 主标签栏。llTabbar must already hold one tab item view per model.
 */
public class i {
    private CustomFrmBar tabbar;

    public i(LinearLayout llTabbar, com.quaralia.frame.core.controls.a.TabModel[] tabModels) {
        YBTabIconModel[] models = new YBTabIconModel[tabModels.length];
        for (int k = 0; k < tabModels.length; k++) {
            com.quaralia.frame.core.controls.a.TabModel model = tabModels[k];
            models[k] = new YBTabIconModel(model.title, model.normalIcon, model.selectedIcon, model.fragment, "", "");
        }
        tabbar = new CustomFrmBar(llTabbar, models);
    }

    /**
     * 选中颜色
     */
    public void a(int selectedColor) {
        tabbar.setSelectedColor(selectedColor);
    }

    public void a(a listener) {
        tabbar.setTabbarListener(listener);
    }

    /**
     * 创建标签
     */
    public void a() {
        tabbar.create();
    }

    /**
     * 选中标签
     */
    public void c(int index) {
        tabbar.changeSelectedIcon(index);
    }

    /**
     * 提示数字
     */
    public void a(int index, String tips) {
        tabbar.setItemTipsValue(index, tips);
    }

    public interface a extends CustomFrmBar.FrmTabbarListener {
    }
}
