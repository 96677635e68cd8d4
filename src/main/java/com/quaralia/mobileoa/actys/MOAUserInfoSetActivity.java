/*
 * Edits one profile field or the password, chosen by the "type" extra. onCreate reads "type" and
 * an optional "value", sets the title and hint, and shows either the single field or the password
 * block. Pressing the right bar button runs onNBRight, which checks the input for that type before
 * calling CommitPassword or CommitUserInfo; both hand the values to moaUserSetAction. refresh
 * handles task ids 2 and 3 through ResponseHandler: on success, 2 returns RESULT_OK and finishes,
 * and 3 logs the user out and opens the login screen.
 */
package com.quaralia.mobileoa.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.j.CallbackTask;
import com.quaralia.mobileoa.action.t;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.zb.actys.QHZB_LoginActivity;
import com.quaralia.zb.utils.CommonUtil;
import com.google.gson.JsonObject;

public class MOAUserInfoSetActivity extends MOABaseActivity implements CallbackTask.Callback {
	@InjectView(R.id.et_setuserinfo)EditText etSetValue;
	@InjectView(R.id.lin_setpwd)LinearLayout linSetPwd;	
	@InjectView(R.id.et_oldpwd)EditText oldpwd;
	@InjectView(R.id.et_newpwd1)EditText newpwd1;	
	@InjectView(R.id.et_newpwd2)EditText newpwd2;
	/**
	 * Created in onCreate with this activity, so both commit methods depend on onCreate having
	 * run.
	 */
	t moaUserSetAction;
	
	/**
	 * Replaced in onCreate by the "type" extra, which callers must supply because every branch
	 * below calls Type.equals on it.
	 */
	String Type = "";
	
	/**
	 * Runs the checks in order, and the first failure shows a toast and returns without sending
	 * anything. Only when every check passes are the new and old texts sent, untrimmed.
	 */
	public void CommitPassword()
	{
		if(oldpwd.getText().toString().equals(""))
		{
			ToastUtil.show(getActivity(), "旧密码不能为空!");
			return;
		}
		if(newpwd1.getText().toString().equals(""))
		{
			ToastUtil.show(getActivity(), "新密码不能为空!");
			return;
		}
		if(newpwd2.getText().toString().equals(""))
		{
			ToastUtil.show(getActivity(), "确认新密码不能为空!");
			return;
		}
		// Only this check trims the old password. The trimmed text goes through
		// com.quaralia.frame.core.i.MD5Util.md5 and must equal the value MOABaseInfo holds.
		if(!com.quaralia.frame.core.i.MD5Util.md5(oldpwd.getText().toString().trim()).equals(MOABaseInfo.getUserPassword()))
		{
			ToastUtil.show(getActivity(),"旧密码不正确!");
			return;
		}
		// An exact comparison with no trim, so "abc" and "abc " count as different.
		if(!newpwd1.getText().toString().equals(newpwd2.getText().toString()))
		{
			ToastUtil.show(getActivity(), "两次密码不同!请重新输入!");
			return;
		}
		// Compares the untrimmed texts.
		if(newpwd1.getText().toString().equals(oldpwd.getText().toString()))
		{
			ToastUtil.show(getActivity(), "新密码不能与旧密码相同");
			return;
		}
		moaUserSetAction.c(newpwd1.getText().toString(),oldpwd.getText().toString());
	}
	
	/**
	 * Sends Type and the raw field text; the per-type checks happen earlier, in onNBRight.
	 */
	public void CommitUserInfo()
	{
		moaUserSetAction.b(Type,etSetValue.getText().toString());
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_setuserinfo_layout);
        moaUserSetAction = new t(this);
        
        Type = getIntent().getStringExtra("type");
        // Stays "" when the extra is absent, so the field keeps its layout text.
        String value = "";
        if(getIntent().hasExtra("value"))
        {
        	value = getIntent().getStringExtra("value");
        }
        
        if(!value.equals(""))
        {
        	etSetValue.setText(value);
        }
        
        // A type outside these five leaves the default title and hint and keeps the single field
        // visible.
        if(Type.equals("mobile")){
        	getNbBar().setNBTitle("修改手机号码");
        	etSetValue.setHint("请输入手机号码");
        }else if(Type.equals("office")){
        	getNbBar().setNBTitle("办公室号码修改");
        	etSetValue.setHint("请输入办公室号码");
        }else if(Type.equals("home")){
        	getNbBar().setNBTitle("家庭号码修改");
        	etSetValue.setHint("请输入家庭号码");
        }else if(Type.equals("email")){
        	getNbBar().setNBTitle("邮箱修改");
        	etSetValue.setHint("请输入邮箱");
        	// Only email switches to plain text input; the other types keep the layout's input
        	// type.
        	etSetValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if(Type.equals("password")){
        	// Password mode hides the single field and shows the three password fields.
        	linSetPwd.setVisibility(View.VISIBLE);
        	etSetValue.setVisibility(View.GONE);
        	getNbBar().setNBTitle("密码修改");
        } 
        
        getNbBar().nbRightText.setText("保存");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        
    }
    
    @Override
    public void onNBRight() {
    	super.onNBRight();
       // Password mode runs its own checks inside CommitPassword.
       if(Type.equals("password")){
    	   CommitPassword();
       }else{
    	   // Each known type first checks the raw text for empty, then checks the trimmed text's
    	   // format. A type matched by none of these branches goes straight to CommitUserInfo.
    	   if(Type.equals("mobile")){
    		   if(etSetValue.getText().toString().equals("")){
    			   ToastUtil.show(getActivity(),"手机号码不能为空!");
    			   return;
    		   }
    		   if(!CommonUtil.IsMobilePhone(etSetValue.getText().toString().trim())){
    			   ToastUtil.show(getActivity(),"手机号码格式不正确!"); 
    			   return;
    		   }
    	   }else if(Type.equals("office"))
    	   {
    		   if(etSetValue.getText().toString().equals("")){
    			   ToastUtil.show(getActivity(),"办公号码不能为空!");
    			   return;
    		   }
    		   if(!CommonUtil.IsPhone(etSetValue.getText().toString().trim())){
    			   ToastUtil.show(getActivity(),"办公号码格式不正确!"); 
    			   
    			   return;
    		   }
    	   }	
    	   else if(Type.equals("home"))
    	   {
    		   if(etSetValue.getText().toString().equals("")){
    			   ToastUtil.show(getActivity(),"家庭号码不能为空!");
    			   return;
    		   }
    		   if(!CommonUtil.IsPhone(etSetValue.getText().toString().trim())){
    			   ToastUtil.show(getActivity(),"家庭号码格式不正确!");   
    			   return;
    		   }
    	   }
    	   else if(Type.equals("email"))
    	   {
    		   if(etSetValue.getText().toString().equals("")){
    			   ToastUtil.show(getActivity(),"邮箱不能为空!");
    			   return;
    		   }
    		   if(!CommonUtil.isEmail(etSetValue.getText().toString().trim())){
    			   ToastUtil.show(getActivity(),"邮箱格式不正确!");    			   
    			   return;
    		   }
    	   }
    	   CommitUserInfo();
    	   
       }
    }
    
	@Override
	public void refresh(int taskId, Object obj) {
		
		// Task ids other than 2 and 3 are ignored.
		if(taskId == 2)
		{
			new ResponseHandler(this, (JsonObject)obj, new ResponseHandler.OnSuccess() {
				@Override
				public void deal() {
					ToastUtil.show(getActivity(),"修改完成");
					// RESULT_OK is what MOAUserInfoShowActivity checks for request code 5 before
					// it reloads the profile.
					setResult(RESULT_OK,new Intent(getActivity(),MOAUserInfoShowActivity.class));
					finish();
				}
			},null,null,null).handle();	
		}
		else if(taskId == 3)
		{
			new ResponseHandler(this, (JsonObject)obj, new ResponseHandler.OnSuccess() {
				@Override
				public void deal() {
					ToastUtil.show(getActivity(),"密码修改完成,请重新登录!");
					// Run quitLogin() before opening the login screen. finishAffinity then closes this
					// task's activities, so back cannot return to the old session's screens.
					com.quaralia.zb.action.TBCommonAction.quitLogin();
					startActivity(new Intent(MOAUserInfoSetActivity.this,QHZB_LoginActivity.class));
					finishAffinity();
				}
			},null,null,null).handle();	
		}	
	}
}
