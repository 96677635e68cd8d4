/*
 * Builds a vertical list of inflated rows, each showing icons[k] beside titles[k], and places it
 * in a focusable PopupWindow sized to its content. A tapped row closes the window and then reports
 * its index to the listener. The menu is built once in the constructor, and show() reopens the
 * same window under the anchor.
 */
package com.quaralia.frame.core.controls;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaralia.frame.R;

/**
 * 弹出菜单：a list of icon + title rows shown under the anchor. titles and icons match by position.
 */
public class PopMenu {
    private PopupWindow popupWindow;
    private View anchor;

    public PopMenu(Activity activity, View anchor, String[] titles, int[] icons, final PopMenuListener listener) {
        this.anchor = anchor;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Rows follow titles, so icons must hold at least titles.length entries.
        for (int k = 0; k < titles.length; k++) {
            // Inflating against list without attaching gives the row LinearLayout params; addView
            // attaches it further down.
            View row = inflater.inflate(R.layout.frm_popup_item, list, false);
            ((ImageView) row.findViewById(R.id.popupIcon)).setImageResource(icons[k]);
            ((TextView) row.findViewById(R.id.popupTitle)).setText(titles[k]);
            final int position = k;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    listener.iconClick(position);
                }
            });
            list.addView(row);
        }
        // The final true makes the window focusable, so it takes focus while it is open.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 显示
     */
    public void show() {
        popupWindow.showAsDropDown(anchor);
    }
}
