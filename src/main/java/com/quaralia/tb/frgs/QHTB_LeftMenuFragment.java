/*
 * Side menu showing the user's name and photo, with entries for settings, account binding and
 * personal info. onActivityCreated sets the layout and finds the photo view. It fetches the image
 * loader and fills in the name. onResume then reloads the photo each time the menu returns. Every
 * menu tap first closes the menu through the host activity, then opens the chosen screen.
 */
package com.quaralia.tb.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.a.OptionsFactory;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.mobileoa.actys.MOASettingActivity;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.activity.QHTB_BaseWebLoader;
import com.quaralia.tb.activity.QHTB_MineInfoActivity;
import com.quaralia.tb.action.TBCommonAction;
import com.quaralia.webloader.BaseWebLoader;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Must be hosted by a QHTB_BaseWebLoader, since click casts the activity to that type.
 */
public class QHTB_LeftMenuFragment extends MOABaseFragment {

	private Intent intent;
	private ImageLoader imageLoader;
	private RoundedImageView headImageView;
	@InjectView(R.id.tvName)
	TextView tvName;

	/**
	 * Closing the menu runs before the switch, so it happens even for an id that matches no case.
	 */
	@OnClick({ R.id.set_layout, R.id.zhbd_layout, R.id.personal_message_layout })
	public void click(View view) {
		((QHTB_BaseWebLoader) getActivity()).hideLeftMenu();

		switch (view.getId()) {
		case R.id.set_layout:
			intent = new Intent(getActivity(), MOASettingActivity.class);
			startActivity(intent);
			break;
		case R.id.zhbd_layout:
			intent = new Intent(getActivity(), BaseWebLoader.class);
			intent.putExtra("PAGE_TITLE", "账号绑定");
			// Uses the check detail page, whereas the home screen's binding entry uses the check
			// index page.
			intent.putExtra("PAGE_URL", MOABaseInfo.getH5PageURL() + "check/check_detail.html");
			startActivity(intent);
			break;
		case R.id.personal_message_layout:
			intent = new Intent(getContext(), QHTB_MineInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Depends on imageLoader and headImageView from onActivityCreated, so it must not run before
	 * that.
	 */
	public void displayPhoto() {
		// While the image loads, and if it fails, the default head drawable is shown.
		imageLoader.displayImage(TBCommonAction.getCurrentUserPhotoUrl(), headImageView, OptionsFactory.create(0, R.drawable.img_man_head_bg, false, false));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getNbBar().hide();
		// The layout is set before the lookup below, because that lookup searches it.
		setLayout(R.layout.qhtb_leftmenu_fragment);
		headImageView = (RoundedImageView) findViewById(R.id.headImageView);
		imageLoader = ImageLoader.getInstance();
		tvName.setText(com.quaralia.frame.core.c.a.ConfigStore.get("MOA_KEY_UserName"));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a photo changed on another screen shows when the menu
		// reappears.
		displayPhoto();
	}
}
