/*
 * Builds the settings menu rows for a host Activity. Each row pairs a title with a click action
 * that starts a screen, clears the image cache or checks for updates. Every click handler captures
 * the Activity given to the constructor and uses it both to start screens and to show toasts.
 */
package com.quaralia.zj.util;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.frame.a.UpdateAction;
import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.e.FileUtil;
import com.quaralia.mobileoa.action.FileSizeFormatter;
import com.quaralia.mobileoa.actys.MOASecuritySettingActivity;
import com.quaralia.mobileoa.actys.MOAThemeSetActivity;
import com.quaralia.mobileoa.model.SetItem;
import com.quaralia.zb.actys.WSSBWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QHZJ_SettingAction {
	Activity activity;
	public QHZJ_SettingAction(Activity activity){
		this.activity =activity;
	}
	
	/**
	 * Returns five rows in insertion order: theme, cache cleanup, feedback, update and privacy.
	 * The tips on the cache and update rows are computed here, once per call.
	 */
	public List<SetItem> initSetItem() {
		List<SetItem> items = new ArrayList<SetItem>();
		items.add(new SetItem("主题设置", null, new SetItem.SetItemClickListener() {
			@Override
			public void click() {
				Intent intent = new Intent(activity, MOAThemeSetActivity.class);
				activity.startActivity(intent);
			}
		}));
		new SetItem("安全设置", null, new SetItem.SetItemClickListener() {
			@Override
			public void click() {
				Intent intent = new Intent(activity, MOASecuritySettingActivity.class);
				activity.startActivity(intent);
			}
		});
		SetItem item = new SetItem("缓存清理", null, new SetItem.SetItemClickListener() {
			@Override
			public void click() {
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiskCache();
				ToastUtil.show(activity, "清理完成");
			}
		});
		// Converts the disk cache folder size from KB to bytes before formatting, so 2048 KB
		// becomes 2,097,152 bytes; the cleanup click does not refresh this text.
		item.tips = FileSizeFormatter.format((long) FileUtil.getFolderSizeKB(ImageLoader.getInstance().getDiskCache().getDirectory()) * 1024L);
		items.add(item);
		items.add(new SetItem("意见反馈", null, new SetItem.SetItemClickListener() {
			@Override
			public void click() {
				Intent intent = new Intent(activity, FrmInputActivity.class);
				activity.startActivity(intent);
			}
		}));
		SetItem item2 = new SetItem("软件更新", null, new SetItem.SetItemClickListener() {
			@Override
			public void click() {
				UpdateAction.check(activity, new UpdateAction.NoUpdateListener() {
					
					@Override
					public void deal() {
						ToastUtil.show(activity, "当前已经是最新版本");
					}
				});
			}
		});
		item2.tips = "当前版本V" + com.quaralia.frame.core.k.DeviceUtil.getAppVersionName(activity);
		items.add(item2);
		items.add(new SetItem("隐私协议",null,new SetItem.SetItemClickListener() {
			@Override
			public void click() {
				Intent intent = new Intent(activity,WSSBWebViewActivity.class);
				intent.putExtra("PAGE_TITLE", "隐私协议");
				// Opens the privacy text bundled in the app's assets inside WSSBWebViewActivity,
				// with the page title passed through the PAGE_TITLE extra.
				intent.putExtra("PAGE_URL","file:///android_asset/conceal.html");
				activity.startActivity(intent);
			}
		}));
		return items;
	}
	
}
