/*
 * Butter Knife injector that wires two buttons and stores no views. inject finds each button by id
 * and gives it a DebouncingOnClickListener that calls the matching no-argument activity method.
 */
package com.quaralia.mobileoa.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

/**
 * Binds the preview and finish buttons to their methods.
 */
public class FrmShowAllPhotoActivity$$ViewInjector<T extends com.quaralia.mobileoa.utils.FrmShowAllPhotoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.showallphoto_preview, "method 'PreviewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.PreviewOnClick();
        }
      });
    // The view variable is reused because neither button is kept in a field.
    view = (View) finder.findRequiredView(source, R.id.showallphoto_ok_button, "method 'okButtonOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.okButtonOnClick();
        }
      });
  }

  /**
   * No fields are injected, so there is nothing to clear.
   */
  @Override public void reset(T target) {
  }
}
