/*
 * Converts the caller's TabModel array into YBTabIconModel entries and passes them, together with
 * the existing tab row layout, to a CustomFrmBar; every other method forwards straight to that
 * bar. The tab indexes used by select and setTips follow the order of the tabModels array.
 */
package com.quaralia.frame.core.controls;

import android.widget.LinearLayout;

import com.quaralia.frame.core.controls.a.TabModel;
import com.quaralia.zj.model.YBTabIconModel;
import com.quaralia.zj.webloader.CustomFrmBar;

/**
 * 主标签栏。llTabbar must already hold one tab item view per model.
 */
public class MainTabbar {
    private CustomFrmBar tabbar;

    public MainTabbar(LinearLayout llTabbar, TabModel[] tabModels) {
        YBTabIconModel[] models = new YBTabIconModel[tabModels.length];
        for (int k = 0; k < tabModels.length; k++) {
            TabModel model = tabModels[k];
            // The last two arguments are always empty strings; only the title, the icons and the
            // fragment come from the TabModel.
            models[k] = new YBTabIconModel(model.title, model.normalIcon, model.selectedIcon, model.fragment, "", "");
        }
        tabbar = new CustomFrmBar(llTabbar, models);
    }

    /**
     * 选中颜色
     */
    public void setSelectedColor(int selectedColor) {
        tabbar.setSelectedColor(selectedColor);
    }

    public void setListener(Listener listener) {
        tabbar.setTabbarListener(listener);
    }

    /**
     * 创建标签
     */
    public void create() {
        tabbar.create();
    }

    /**
     * 选中标签
     */
    public void select(int index) {
        tabbar.changeSelectedIcon(index);
    }

    /**
     * 提示数字
     */
    public void setTips(int index, String tips) {
        tabbar.setItemTipsValue(index, tips);
    }

    /**
     * Extends the bar's listener type, so a Listener can be passed directly to setTabbarListener.
     */
    public interface Listener extends CustomFrmBar.FrmTabbarListener {
    }
}
