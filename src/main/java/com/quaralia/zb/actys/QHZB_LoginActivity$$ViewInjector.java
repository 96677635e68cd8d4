/*
 * Binds QHZB_LoginActivity's two text fields and platform icon to their layout views. It routes
 * clicks on the icon, the login button and the back image to the activity's methods.
 * findRequiredView fails when an id is missing from the layout, and the debouncing listener drops
 * clicks that follow too quickly. reset nulls the bound fields so the activity stops holding the
 * views.
 */
package com.quaralia.zb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class QHZB_LoginActivity$$ViewInjector<T extends QHZB_LoginActivity > implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    Object obj = finder.findRequiredView(source, R.id.etLoginId, "field 'etLoginId'");
        T t1 = target;
        t1.etLoginId = ((EditText)finder.castView((View)obj, R.id.etLoginId, "field 'etLoginId'"));
        // The etPsw view is bound to the etPassword field; the description string only names the
        // field in the error message if binding fails.
        obj = finder.findRequiredView(source, R.id.etPsw, "field 'etPassword'");
        t1 = target;
        t1.etPassword = ((EditText)finder.castView((View)obj, R.id.etPsw, "field 'etPassword'"));
        obj = finder.findRequiredView(source, R.id.ivSetPlatform, "field 'ivSetPlatform' and method 'go2platformSet'");
        t1 = target;
        t1.ivSetPlatform = ((ImageView)finder.castView((View)obj, R.id.ivSetPlatform, "field 'ivSetPlatform'"));
        ((View)obj).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
       target.go2platformSet();
      }});
        ((View)finder.findRequiredView(source, R.id.btLogin, "method 'login'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
       target.login();
      }});
        ((View)finder.findRequiredView(source, R.id.iv_zb_back, "method 'nbback'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nbback();
            }
        });
    }

    public void reset(T target)
    {
        target.etLoginId = null;
        target.etPassword = null;
        target.ivSetPlatform = null;
    }
}
