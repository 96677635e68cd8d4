/*
 * Login screen that checks both fields are filled, starts QHZJ_CheckLoginTask with the entered
 * credentials and handles the reply in LoginRefresh. On success it saves the user through
 * QHZJ_LoginAction.setUserInfo and records login type "0". It then opens the main screen and
 * closes itself and the role chooser. The platform settings icon is shown only when MOABaseInfo
 * allows it.
 */
package com.quaralia.zb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.b.c;
import com.quaralia.frame.R;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileim.b.a;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.mobileoa.actys.MOASetPlatform;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.zb.action.QHZJ_LoginAction;
import com.quaralia.zj.task.QHZJ_CheckLoginTask;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QHZB_LoginActivity extends MOABaseActivity{
    @InjectView(R.id.etLoginId)
    EditText etLoginId;
    @InjectView(R.id.etPsw)
    EditText etPassword;
    @InjectView(R.id.ivSetPlatform)
    ImageView ivSetPlatform;
    @OnClick(R.id.ivSetPlatform)
    public void go2platformSet() {
        Intent setIntent = new Intent(this, MOASetPlatform.class);
        startActivity(setIntent);
    }
    ImageLoader imageLoader;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.qhzb_login_activity);
        imageLoader = ImageLoader.getInstance();
        getNbBar().hide();
        displaySetIcon();
        // Pressing Go in the password field runs the same login as the button. Returning false
        // leaves the key's default handling in place.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_GO)
                {
                    login();
                }

                return false;
            }
        });
    }

    /**
     * 设置图标
     */
    public void displaySetIcon()
    {
        if (MOABaseInfo.isDisplaySetConfigIcon())
        {
            ivSetPlatform.setVisibility(View.VISIBLE);
        }
        else
        {
            ivSetPlatform.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_zb_back)
    public void nbback() {
        finish();
    }

    @OnClick(R.id.btLogin)
    public void login()
    {
        // An empty login id or password stops here with a toast, before the loading indicator or
        // the task starts.
        if (TextUtils.isEmpty(etLoginId.getText()) || TextUtils.isEmpty(etPassword.getText()))
        {
            ToastUtil.show(getContext(), "请输入用户名和密码");
            return;
        }
        c.a();
        if (MOABaseInfo.isWxxEnable() == 1)
        {
            a.b();
        }
        // The indicator is hidden again in LoginRefresh.refresh, whatever the reply.
        showLoading();
        checkLogin();
    }

    void checkLogin()
    {
        QHZJ_CheckLoginTask mLogin = new QHZJ_CheckLoginTask();
        // The login id is trimmed and the password is sent as typed. setUserInfo later reads both
        // fields the same way, so the stored values match what was checked.
        mLogin.loginId = etLoginId.getText().toString().trim();
        mLogin.psw = etPassword.getText().toString();
        mLogin.refreshHandler = new LoginRefresh();
        mLogin.start();
    }

    class LoginRefresh implements com.quaralia.frame.core.j.BaseTask.RefreshHandler
    {
        @Override
        public void refresh(Object object)
        {
            // Hides the loading indicator first, then hands the reply to ResponseHandler. It
            // passes three callbacks, with null in the slot between OnSuccess and OnNoData.
            hideLoading();

            new ResponseHandler(getBaseActivity(), (JsonObject) object, new ResponseHandler.OnSuccess()
            {
                @Override
                public void deal()
                {


                    QHZJ_LoginAction.setUserInfo(object, etLoginId.getText().toString().trim(), etPassword.getText()
                            .toString());
                    // Records login type "0", the same value the chooser sets for its first entry.
                    com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login","0");
                    Intent intent = new Intent(getContext(), MOAMainActivity.class);
                    startActivity(intent);
                    finish();
                    // The chooser clears its static reference when destroyed, so this only
                    // finishes a chooser that is still alive.
                    if (QH_ChooseSFActivity.activity!=null) {
                        QH_ChooseSFActivity.activity.finish();
                    }
                    com.quaralia.frame.a.GesturePassword.clear();
                    com.quaralia.frame.core.k.DeviceUtil.hideSoftKeyboard(getContext());
                }
            }, null, new ResponseHandler.OnNoData()
            {
                @Override
                public void deal()
                {
                    ToastUtil.show(getContext(), "网络请求超时");
                }
            }, new ResponseHandler.OnReturnFail()
            {
                @Override
                public void deal()
                {
                    ToastUtil.show(getContext(), "服务器请求失败");
                }
            }).handle();
        }
    }
}
