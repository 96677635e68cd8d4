/*
 * Wires four views of a QHTB_YKMainActivity layout to its single click method. Each lookup fails
 * at bind time if the id is absent, and each listener passes the tapped view on so the activity
 * can branch on its id.
 */
package com.quaralia.tb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class QHTB_YKMainActivity$$ViewInjector<T extends QHTB_YKMainActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	View view;
	// The quoted text only labels this binding in the error raised when the view is missing from
	// the layout.
	view = (View) finder.findRequiredView(source, R.id.personal_message_layout, "method 'click'");
	// DebouncingOnClickListener ignores further taps that arrive before the previous one has been
	// handled, so a double tap cannot open a screen twice.
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View p0) {
		target.click(p0);
	    }
	});
	view = (View) finder.findRequiredView(source, R.id.zhbd_layout, "method 'click'");
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View p0) {
		target.click(p0);
	    }
	});
	view = (View) finder.findRequiredView(source, R.id.update_layout, "method 'click'");
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View p0) {
		target.click(p0);
	    }
	});
	view = (View) finder.findRequiredView(source, R.id.rl_quitButton, "method 'click'");
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View p0) {
		target.click(p0);
	    }
	});
    }

    /**
     * Nothing to clear, because this injector stores no view references on the target.
     */
    @Override
    public void reset(T target) {

    }

}
