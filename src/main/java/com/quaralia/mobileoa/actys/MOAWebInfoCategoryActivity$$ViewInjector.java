/*
 * Butter Knife injector for MOAWebInfoCategoryActivity. inject finds the view R.id.lv once and
 * stores it as listView. It then installs an item-click listener that passes all four arguments
 * unchanged to the activity's onItemClick.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * Binds the list and routes its item taps to onItemClick.
 */
public class MOAWebInfoCategoryActivity$$ViewInjector<T extends com.quaralia.mobileoa.actys.MOAWebInfoCategoryActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both bindings, so its description names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'listView' and method 'onItemClick'");
    target.listView = (ListView) finder.castView(view, R.id.lv, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Clears only the field; the listener stays on the view.
   */
  @Override public void reset(T target) {
    target.listView = null;
  }
}
