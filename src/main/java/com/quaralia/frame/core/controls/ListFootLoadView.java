/*
 * A centered text view used as a list footer, showing 加载更多 with fixed vertical padding.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表底部加载更多
 */
public class ListFootLoadView extends LinearLayout {
    public ListFootLoadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText("加载更多");
        // Padding is in pixels, 30 above and 30 below, so its visual height changes with screen
        // density.
        textView.setPadding(0, 30, 0, 30);
        addView(textView);
    }
}
