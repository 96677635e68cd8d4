/*
 * Home screen reached after login, with entries for the update check, account binding, personal
 * info and logout. Taps on all four entries arrive at click, which switches on the view id.
 * onCreate shows the layout and starts push. It also runs a silent update check. A static handle
 * lets other code reach the current instance while it is alive.
 */
package com.quaralia.tb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.a.PushAction;
import com.quaralia.frame.a.UpdateAction;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.action.CommonAction;
import com.quaralia.webloader.BaseWebLoader;

public class QHTB_YKMainActivity extends MOABaseActivity {
	/**
	 * Reused by every branch of click; it holds only the most recently built intent.
	 */
	private Intent intent;
	/**
	 * Static handle to the latest instance, set in onCreate and cleared when it is destroyed.
	 */
	public static Activity activity;

	@OnClick({ R.id.update_layout, R.id.zhbd_layout, R.id.personal_message_layout, R.id.rl_quitButton })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.update_layout:
			// A listener is passed here so a manual check tells the user when no update exists,
			// unlike the silent check in onCreate.
			UpdateAction.check(getActivity(), new UpdateAction.NoUpdateListener() {
				
				@Override
				public void deal() {
					ToastUtil.show(QHTB_YKMainActivity.this.getActivity(), "当前已经是最新版本");
				}
			});
			break;
		case R.id.zhbd_layout:
			intent = new Intent(getActivity(), BaseWebLoader.class);
			intent.putExtra("PAGE_TITLE", "账号绑定");
			// Account binding opens a web page formed from the H5 base URL plus the check index
			// page.
			intent.putExtra("PAGE_URL", MOABaseInfo.getH5PageURL() + "check/check_index.html");
			startActivity(intent);
			break;
		case R.id.personal_message_layout:
			intent = new Intent(QHTB_YKMainActivity.this, QHTB_MineInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_quitButton:
			// Login is started before this activity finishes, and the logged-in state is cleared
			// last.
			intent = new Intent(QHTB_YKMainActivity.this, QHTB_LoginActivity.class);
			startActivity(intent);
			finish();
			CommonAction.quitLogin(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.qhtb_ykmain_activity);
		// Set after setLayout so the handle is only published once the screen has content.
		activity = this;

		getNbBar().setNBTitle("首页");
		// This is the root screen, so its back button is hidden.
		getNbBar().nbBack.setVisibility(View.GONE);

		PushAction.start();
		// A null listener means no message is shown when the app is already current.
		UpdateAction.check(getActivity(), null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the handle still points here, so a newer instance created before this
		// one is destroyed keeps its handle.
		if (activity == this)
			activity = null;
	}

}
