/*
 * Inflates its own child layout and listens for clicks on the back view, the right icon and the
 * right text. Back clicks go to the owner's onNBBack, and both right-side views share onNBRight.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.frame.R;

/**
 * 导航栏：返回、标题、右侧图标或文字。Clicks go to the owner set with setOwner.
 */
public class NbBar extends RelativeLayout implements View.OnClickListener {
    public View nbBack;
    public TextView nbTitle;
    public NbImageView nbRight;
    public TextView nbRightText;
    /**
     * Must be set before the first click, because onClick uses it without a check; BaseActivity
     * sets itself here in onCreate.
     */
    private Owner owner;

    public NbBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.frm_nbbar, this, true);
        nbBack = findViewById(R.id.nbBack);
        nbTitle = (TextView) findViewById(R.id.nbTitle);
        nbRight = (NbImageView) findViewById(R.id.nbRight);
        nbRightText = (TextView) findViewById(R.id.nbRightText);
        nbBack.setOnClickListener(this);
        nbRight.setOnClickListener(this);
        nbRightText.setOnClickListener(this);
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setNBTitle(String title) {
        nbTitle.setText(title);
    }

    /**
     * GONE removes the whole bar from the layout, not just its contents.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == nbBack) {
            owner.onNBBack();
        } else {
            owner.onNBRight();
        }
    }

    /**
     * 导航栏所属界面
     */
    public interface Owner {
        void onNBBack();

        void onNBRight();
    }
}
