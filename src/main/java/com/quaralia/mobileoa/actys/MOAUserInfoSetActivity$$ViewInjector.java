/*
 * Butter Knife injector for MOAUserInfoSetActivity. inject finds five views by id in source with
 * findRequiredView, casts each with castView to its field's type and stores it on the target;
 * reset sets the same five fields to null. A missing id, or a view of another type, makes the
 * lookup fail with the quoted field description.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * Binds the single edit box and the three-box password group.
 */
public class MOAUserInfoSetActivity$$ViewInjector<T extends com.quaralia.mobileoa.actys.MOAUserInfoSetActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etSetValue = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_setuserinfo, "field 'etSetValue'"), R.id.et_setuserinfo, "field 'etSetValue'");
    target.linSetPwd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_setpwd, "field 'linSetPwd'"), R.id.lin_setpwd, "field 'linSetPwd'");
    target.oldpwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_oldpwd, "field 'oldpwd'"), R.id.et_oldpwd, "field 'oldpwd'");
    target.newpwd1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_newpwd1, "field 'newpwd1'"), R.id.et_newpwd1, "field 'newpwd1'");
    target.newpwd2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_newpwd2, "field 'newpwd2'"), R.id.et_newpwd2, "field 'newpwd2'");
  }

  /**
   * Must clear exactly the fields inject sets, so the two lists change together.
   */
  @Override public void reset(T target) {
    target.etSetValue = null;
    target.linSetPwd = null;
    target.oldpwd = null;
    target.newpwd1 = null;
    target.newpwd2 = null;
  }
}
