/*
 * Builds a dialog anchored to the bottom of the screen from a layout that holds an item container
 * and a cancel button, and adds one full-width button per entry of items. The setters only store
 * values; show() reads them all at once, so changes made after show() reach only the next show().
 * Tapping an item dismisses the dialog and then reports that item's index to the listener; cancel
 * only dismisses.
 */
package com.quaralia.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaralia.frame.R;

/**
 * 底部操作菜单：one button per item and a cancel button. Set it up with the set...(...) methods,
 * then show() shows it.
 */
public class ActionSheet {
    private Context context;
    private String cancelTitle;
    private String[] items;
    private OnItemClickListener listener;
    /**
     * Defaults to false, so unless it is set the dialog stays open on taps outside it.
     */
    private boolean cancelableOnTouchOutside;
    /**
     * Replaced by a new Dialog on every show() call.
     */
    private Dialog dialog;

    public ActionSheet(Context context) {
        this.context = context;
    }

    /**
     * 取消按钮文字
     */
    public void setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    /**
     * 菜单项
     */
    public void setItems(String[] items) {
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击外部是否关闭
     */
    public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }

    /**
     * 显示
     */
    public void show() {
        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.frm_actionsheet, null);
        LinearLayout sheetItems = (LinearLayout) view.findViewById(R.id.sheetItems);
        // items must be set before show(); an empty array leaves only the cancel button.
        for (int k = 0; k < items.length; k++) {
            Button button = new Button(context);
            button.setText(items[k]);
            // Final copy of k for the anonymous listener; with items {"A","B"} the second button
            // reports 1.
            final int position = k;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // listener must be set before an item is tapped, because it is called here
                    // without a null check.
                    listener.onItemClick(position);
                }
            });
            sheetItems.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Button sheetCancel = (Button) view.findViewById(R.id.sheetCancel);
        sheetCancel.setText(cancelTitle);
        sheetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        // Bottom gravity plus full width makes the dialog sit along the bottom edge, with its
        // height taken from its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
