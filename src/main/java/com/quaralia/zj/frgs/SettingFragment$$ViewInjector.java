/*
 * Builds the view bindings for SettingFragment. inject looks up four required views in the given
 * source, casts each one to its field type and stores it on the target, then attaches a click
 * handler that forwards to quitLogin. reset clears the same four fields and leaves the click
 * listener on its view.
 */
package com.quaralia.zj.frgs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.circleprogressbar.CircleProgressbar;
import com.quaralia.frame.R;

public class SettingFragment$$ViewInjector<T extends com.quaralia.zj.frgs.SettingFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // reports a wrong view type the same way, so a layout change shows up here and not later as a
    // null field.
    target.setListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.setListView, "field 'setListView'"), R.id.setListView, "field 'setListView'");
    target.quitButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quitButton, "field 'quitButton'"), R.id.quitButton, "field 'quitButton'");
    target.circleProgressbar = (CircleProgressbar) finder.castView((View) finder.findRequiredView(source, R.id.circleProgressbar, "field 'circleProgressbar'"), R.id.circleProgressbar, "field 'circleProgressbar'");
    target.circleProgressbarLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.circleProgressbarLayout, "field 'circleProgressbarLayout'"), R.id.circleProgressbarLayout, "field 'circleProgressbarLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_quitButton, "method 'quitLogin'");
    // The debouncing listener ignores clicks arriving in quick succession after one is accepted,
    // so a rapid double tap runs quitLogin once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.quitLogin();
        }
      });
  }

  @Override public void reset(T target) {
    target.setListView = null;
    target.quitButton = null;
    target.circleProgressbar = null;
    target.circleProgressbarLayout = null;
  }
}
