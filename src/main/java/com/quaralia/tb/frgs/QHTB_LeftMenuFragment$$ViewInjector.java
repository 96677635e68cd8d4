/*
 * Binds the left menu fragment's name label to its tvName field and wires three menu entries to
 * its click method. reset drops the label reference so the fragment no longer holds the view once
 * unbound.
 */
package com.quaralia.tb.frgs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class QHTB_LeftMenuFragment$$ViewInjector<T extends QHTB_LeftMenuFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	// castView checks that the found view fits the TextView field type and names the field if it
	// does not.
	target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"),
	        R.id.tvName, "field 'tvName'");
	View view;
	view = (View) finder.findRequiredView(source, R.id.personal_message_layout, "method 'click'");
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
	view = (View) finder.findRequiredView(source, R.id.set_layout, "method 'click'");
	view.setOnClickListener(new DebouncingOnClickListener() {
	    @Override
	    public void doClick(View p0) {
		target.click(p0);
	    }
	});
    }

    @Override
    public void reset(T target) {
	// Only tvName is a held reference; the click listeners stay on the views themselves.
	target.tvName = null;
    }

}
