/*
 * Wires an existing tab bar layout to an array of YBTabIconModel by position: the i-th
 * RelativeLayout child of the bar shows the i-th model. create() scans each child for an icon
 * ImageView, a title TextView and a nested badge layout, stores them in itemsList and installs
 * click handlers. It must run before changeSelectedIcon or setItemTipsValue, since both read
 * itemsList. A tap goes through tabbarItemClick, which repaints every tab and then notifies the
 * optional FrmTabbarListener.
 */
package com.quaralia.zj.webloader;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.OptionsFactory;
import com.quaralia.frame.core.controls.a.b;
import com.quaralia.frame.core.h.ResourceUtil;
import com.quaralia.zj.model.YBTabIconModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CustomFrmBar {
    private YBTabIconModel[] tabModels;
    /**
     * Holders for each tab's icon (a), title (b) and badge (c), kept in the bar's child order;
     * only create() fills this list.
     */
    public ArrayList<b>      itemsList        = new ArrayList<>();
    ImageLoader          imageLoader;
    private LinearLayout     llTabbar;
    private FrmTabbarListener tabbarListener;
    private int               normalColor    = Color.GRAY;
    /**
     * As an ARGB value, 0 is fully transparent, so selected titles are drawn in that color until
     * setSelectedColor is called.
     */
    private int               selectedColor  = 0;
    private int               textColor      = Color.BLUE;

    public CustomFrmBar(Activity activity, YBTabIconModel[] tabModels) {
        this.tabModels = tabModels;
        // Looks up the bar by the id resource named llTabbar in the activity's current layout.
        llTabbar = (LinearLayout) activity.findViewById(ResourceUtil.getId("llTabbar"));
    }

    public CustomFrmBar(View childView, YBTabIconModel[] tabModels) {
        this.tabModels = tabModels;
        llTabbar = (LinearLayout) childView;
    }

    /**
     * The int sets the unselected title color, not textColor.
     */
    public CustomFrmBar(View childView, YBTabIconModel[] tabModels, int textColor) {
        this.tabModels = tabModels;
        llTabbar = (LinearLayout) childView;
        this.normalColor = textColor;
    }

    /**
     * Resets all tabs to normalIcon and normalColor, replacing any image loaded from imgeurl, then
     * highlights the given index. An index at or beyond itemsList.size() leaves every tab
     * unselected.
     */
    public void changeSelectedIcon(int seletedItem) {
        for (int i = 0; i < llTabbar.getChildCount(); i++) {
            YBTabIconModel tabIconModel = tabModels[i];
            (itemsList.get(i)).a.setImageResource(tabIconModel.normalIcon);
            (itemsList.get(i)).b.setTextColor(normalColor);
        }
        if (seletedItem < itemsList.size()) {
            YBTabIconModel tabIconModel = tabModels[seletedItem];
            (itemsList.get(seletedItem)).a.setImageResource(tabIconModel.selectedIcon);
            (itemsList.get(seletedItem)).b.setTextColor(selectedColor);
        }
    }

    public void create() {
        imageLoader = ImageLoader.getInstance();
        for (int i = 0; i < llTabbar.getChildCount(); i++) {
            RelativeLayout item = (RelativeLayout) llTabbar.getChildAt(i);
            // Copied to a final local so each click listener reports its own position.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabbarItemClick(index);
                }
            });
            b tabIcon = new b();

            // A later child of the same kind overwrites an earlier one; the first child of a
            // nested RelativeLayout is taken as the badge text.
            for (int j = 0; j < item.getChildCount(); j++) {
                View child = item.getChildAt(j);
                if (child instanceof ImageView) {
                    tabIcon.a = (ImageView) child;
                } else if (child instanceof TextView) {
                    tabIcon.b = (TextView) child;
                    tabIcon.b.setTextColor(normalColor);
                } else if (child instanceof RelativeLayout) {
                    tabIcon.c = (TextView) ((RelativeLayout) child).getChildAt(0);
                }
            }
            YBTabIconModel menuIcon = tabModels[i];
            tabIcon.b.setText(menuIcon.title);

            // Any value other than the empty string, null included, is handed to ImageLoader with
            // a placeholder drawable; only "" falls back to the local normal icon.
            if(!("".equals(menuIcon.imgeurl))) {
                imageLoader.displayImage(menuIcon.imgeurl, tabIcon.a, OptionsFactory.create(0,
                        R.drawable.img_man_head_bg, false, false));
            }else {
                tabIcon.a.setImageResource(menuIcon.normalIcon);
            }
            itemsList.add(tabIcon);
        }
    }

    /**
     * 设置提示消息值
     */
    public void setItemTipsValue(int index, String tipValue) {
        // Null, blank or "0" hides the badge. A value longer than two characters after trimming
        // shows "99", so "7" shows 7 and "150" shows 99, while a shorter value is shown untrimmed,
        // as given.
        if (null == tipValue || tipValue.trim().length() == 0
                || "0".equals(tipValue.trim())) {
            (itemsList.get(index)).c.setVisibility(View.GONE);
        } else {
            String value = tipValue;
            if (value.trim().length() > 2) {
                value = "99";
            }
            (itemsList.get(index)).c.setVisibility(View.VISIBLE);
            (itemsList.get(index)).c.setText(value);
        }
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTabbarListener(FrmTabbarListener tabbarListener) {
        this.tabbarListener = tabbarListener;
    }

    /**
     * Can also be called directly to select a tab in code; the highlight changes before the
     * listener, if one is set, is told.
     */
    public void tabbarItemClick(int index) {
        changeSelectedIcon(index);
        if (null != tabbarListener) {
            tabbarListener.tabbarItemClickListener(index);
        }
    }

    public interface FrmTabbarListener {
        void tabbarItemClickListener(int index);
    }
}
