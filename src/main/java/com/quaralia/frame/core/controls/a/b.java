/*
 * Holds one ImageView and two TextViews as public fields, with no behaviour.
 */
package com.quaralia.frame.core.controls.a;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标签视图：图标、标题、提示
 */
public class b {
    public ImageView a;
    public TextView b;
    public TextView c;
}
