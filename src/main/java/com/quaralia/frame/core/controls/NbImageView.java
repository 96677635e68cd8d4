/*
 * A plain ImageView subtype; its AttributeSet constructor lets layout XML inflate it, as NbBar's
 * layout does.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 导航栏图标按钮
 */
public class NbImageView extends ImageView {
    public NbImageView(Context context) {
        super(context);
    }

    public NbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
