/*
 * Shows the current user's profile fields, head image and device id, and opens an editor for each
 * field. Clicking a field row starts MOAUserInfoSetActivity with request code 5, and an OK result
 * reloads the profile through moaUserSetAction.a(). The head image row opens an action sheet; a
 * camera capture (request 0) or a gallery pick (request 1) is turned into a file path and passed
 * to moaUserSetAction.b. refresh hides the loading view and, on success, fills the fields for task
 * 1 or reloads the photo for task 4.
 */
package com.quaralia.mobileoa.actys;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.a.ActionSheet;
import com.quaralia.frame.R;
import com.quaralia.frame.a.OptionsFactory;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.frame.core.k.DeviceUtil;
import com.quaralia.frame.core.k.CameraUtil;
import com.quaralia.mobileoa.action.t;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MOAUserInfoShowActivity extends MOABaseActivity implements View.OnClickListener,ActionSheet.OnItemClickListener,CallbackTask.Callback {
	
	@InjectView(R.id.userset_headImageView)RoundedImageView headimg;
	@InjectView(R.id.tv_userset_email)TextView tvEmail;	//邮箱
	@InjectView(R.id.tv_userset_home)TextView tvHome;	//家庭电话
	@InjectView(R.id.tv_userset_mobile)TextView tvMobile;	//手机号码
	@InjectView(R.id.tv_userset_office)TextView tvOffice; //办公室号码	
	@InjectView(R.id.lin_userset_headimg)LinearLayout linheadimg;
	@InjectView(R.id.lin_userset_email)LinearLayout linEmail;
	@InjectView(R.id.lin_userset_home)LinearLayout linHome;
	@InjectView(R.id.lin_userset_mobile)LinearLayout linMobile;
	@InjectView(R.id.lin_userset_office)LinearLayout linOffice;
	@InjectView(R.id.lin_userset_password)LinearLayout linPassword;
	@InjectView(R.id.lin_userset_deviceid)LinearLayout linDeviceId;
	@InjectView(R.id.tv_userset_deviceid)TextView tvDevieId;
	
	
	ImageLoader imageLoader;
	t moaUserSetAction;
	/**
	 * The same instance must take the photo and later supply getPhotoPath when request 0 returns.
	 */
	CameraUtil photoSelector;
	
	/**
	 * displayPhoto takes its URL from getCurrentUserPhotoUrl(), not from this field. This field only decides between
	 * loading that URL and showing the default image.
	 */
	String HeadImgUrl = "";
	/**
	 * Passes the text currently shown so the editor opens prefilled. The request code 5 is matched
	 * in onActivityResult.
	 */
	private void startSetActivity(String type,String value){
	 Intent setIntent =new Intent(getActivity(), MOAUserInfoSetActivity.class);
	 setIntent.putExtra("type", type);
	 setIntent.putExtra("value", value);
	 startActivityForResult(setIntent, 5);
	}
	
	//显示头像
	public void displayPhoto()
	{	
		String url = com.quaralia.zb.action.TBCommonAction.getCurrentUserPhotoUrl();
		
		// A null or blank URL leaves whatever image is already shown.
		if(url==null||"".equals(url.trim())){
			return;
		}
		
		imageLoader.displayImage(url,headimg,
				OptionsFactory.create(R.drawable.img_man_head_bg, R.drawable.img_man_head_bg,false,false));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code passed to photoSelector.takePhoto in onItemClick.
		if (requestCode == 0) {// 拍照上传
			if (resultCode == RESULT_OK) {
				String filePath = photoSelector.getPhotoPath();
				moaUserSetAction.b(filePath);
			}
		} else if (requestCode == 1) 
		{   
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Cursor cursor = managedQuery(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						String filePath = cursor.getString(column_index);
						moaUserSetAction.b(filePath);
					}
				}
			}
		}
		else if (requestCode == 11) 
		{
	    	// Passes the whole result intent on, and only when it is non-null.
	    	if(resultCode == RESULT_OK && data != null) 
	    		moaUserSetAction.a(data);
		}
		else if(requestCode == 5)
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				// showLoading is paired with the hideLoading at the start of refresh.
				showLoading();
				moaUserSetAction.a();
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		// Compares view identity against the injected rows to find which row was tapped.
		if(v==linEmail){
			String value = tvEmail.getText().toString();
			startSetActivity("email",value);
		}else if(v==linheadimg){
		
			String[] menuItems = new String[]{"拍照","相片选取"};
			ActionSheet sheet = new ActionSheet(this);
			sheet.setCancelTitle("取消");
			sheet.setItems(menuItems);
			sheet.setListener(this);
			sheet.setCancelableOnTouchOutside(true);
			sheet.show();
			
		}else if(v==linHome){
			String value = tvHome.getText().toString();
			startSetActivity("home",value);
		}else if(v==linMobile){
			String value = tvMobile.getText().toString();
			startSetActivity("mobile",value);
		}else if(v==linOffice){
			String value = tvOffice.getText().toString();
			startSetActivity("office",value);
		}else if(v==linPassword){			
			// The password editor needs no current value, so an empty string is passed.
			startSetActivity("password","");
		}else if(v==linDeviceId){			
			// Copies the device id text as shown, which onCreate set from DeviceUtil.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("text", tvDevieId.getText().toString()));
			com.quaralia.frame.core.controls.ToastUtil.show(this, "复制成功");
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		imageLoader = ImageLoader.getInstance();
		setLayout(R.layout.moa_userset_layout);
		getNbBar().setNBTitle("个人设置");
		moaUserSetAction = new t(this);
		photoSelector = new CameraUtil();	
		
		linEmail.setOnClickListener(this); 
		linheadimg.setOnClickListener(this); 
		linHome.setOnClickListener(this); 
		linMobile.setOnClickListener(this); 
		linOffice.setOnClickListener(this); 
		linPassword.setOnClickListener(this); 
		linDeviceId.setOnClickListener(this); 
		
		// The loading view stays up until refresh runs for this request.
		showLoading();
		moaUserSetAction.a();
		//获取DeviceID
		tvDevieId.setText(DeviceUtil.getDeviceId(getApplication()));
	}
	
	@Override
	public void onItemClick(int position) {
		// Positions follow the order of menuItems in onClick: 0 is take a photo, 1 is choose from
		// the album.
		if(position == 0){				
			photoSelector.takePhoto(getActivity(), 0);
		}else if(position == 1){
			
			com.quaralia.mobileoa.action.AlbumAction.open(getActivity());
			
		}
	}
	
	@Override
	public void refresh(int taskId, Object obj) {
		// Hidden for every task id, before the response is examined.
		hideLoading();
		// Copied into a final local so the anonymous OnSuccess can read it.
		final int task = taskId;
		new ResponseHandler(this, (JsonObject)obj, new ResponseHandler.OnSuccess() {
			@Override
			public void deal() 
			{
				if(task == 1)
				{
					// Every key read here must be present, because Gson's JsonObject.get returns
					// null for a missing member and getAsString would then be called on null.
					JsonObject data = ((JsonObject)obj).get("UserArea").getAsJsonObject();
					
					String Mobile = data.get("Mobile").getAsString();
					String Email = data.get("Email").getAsString();
					String Home = data.get("TelephoneHome").getAsString();
					String Office = data.get("TelephoneOffice").getAsString();
					HeadImgUrl = data.get("PhotoUrl").getAsString();
					tvEmail.setText(Email);
					tvHome.setText(Home);
					tvMobile.setText(Mobile);
					tvOffice.setText(Office);	
					// An empty PhotoUrl shows the default head drawable; any other value calls
					// displayPhoto.
					if(!HeadImgUrl.equals(""))
					{
						displayPhoto();
					}
					else {
						headimg.setImageResource(R.drawable.img_man_head_bg);
					}
				}else if(task == 4)
				{
					// Task 4 follows a head image upload, and the image is reloaded from getCurrentUserPhotoUrl().
					com.quaralia.frame.core.controls.ToastUtil.show(getActivity(), "头像修改成功!");
					displayPhoto();
				}
				
			}
		}, null, null,null).handle();		
		
	}
}
