/*
 * Butter Knife injector for MOAUserInfoShowActivity. inject runs one findRequiredView and castView
 * per field and stores the result on the target; reset sets each of the thirteen fields back to
 * null. A lookup fails with its quoted field description if the id is absent from source or the
 * view has another type. Binding stops at the first such failure.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.quaralia.frame.R;

/**
 * Binds the head image, the field texts and their rows. The activity sets the click listeners
 * itself.
 */
public class MOAUserInfoShowActivity$$ViewInjector<T extends com.quaralia.mobileoa.actys.MOAUserInfoShowActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The layout's view for this id must be a RoundedImageView, not a plain ImageView, or castView
    // rejects it.
    target.headimg = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.userset_headImageView, "field 'headimg'"), R.id.userset_headImageView, "field 'headimg'");
    target.tvEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userset_email, "field 'tvEmail'"), R.id.tv_userset_email, "field 'tvEmail'");
    target.tvHome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userset_home, "field 'tvHome'"), R.id.tv_userset_home, "field 'tvHome'");
    target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userset_mobile, "field 'tvMobile'"), R.id.tv_userset_mobile, "field 'tvMobile'");
    target.tvOffice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userset_office, "field 'tvOffice'"), R.id.tv_userset_office, "field 'tvOffice'");
    // Rows and their texts are separate fields with different ids, and both ids must exist in the
    // layout.
    target.linheadimg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_headimg, "field 'linheadimg'"), R.id.lin_userset_headimg, "field 'linheadimg'");
    target.linEmail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_email, "field 'linEmail'"), R.id.lin_userset_email, "field 'linEmail'");
    target.linHome = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_home, "field 'linHome'"), R.id.lin_userset_home, "field 'linHome'");
    target.linMobile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_mobile, "field 'linMobile'"), R.id.lin_userset_mobile, "field 'linMobile'");
    target.linOffice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_office, "field 'linOffice'"), R.id.lin_userset_office, "field 'linOffice'");
    target.linPassword = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_password, "field 'linPassword'"), R.id.lin_userset_password, "field 'linPassword'");
    target.linDeviceId = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_userset_deviceid, "field 'linDeviceId'"), R.id.lin_userset_deviceid, "field 'linDeviceId'");
    // tvDevieId is bound after its row, unlike the other texts; the order does not matter because
    // each lookup is independent.
    target.tvDevieId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userset_deviceid, "field 'tvDevieId'"), R.id.tv_userset_deviceid, "field 'tvDevieId'");
  }

  /**
   * Clearing each field drops the activity's references to the views; a field added to inject
   * needs a matching line here.
   */
  @Override public void reset(T target) {
    target.headimg = null;
    target.tvEmail = null;
    target.tvHome = null;
    target.tvMobile = null;
    target.tvOffice = null;
    target.linheadimg = null;
    target.linEmail = null;
    target.linHome = null;
    target.linMobile = null;
    target.linOffice = null;
    target.linPassword = null;
    target.linDeviceId = null;
    target.tvDevieId = null;
  }
}
