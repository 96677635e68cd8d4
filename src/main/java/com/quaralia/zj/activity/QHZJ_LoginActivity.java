/*
 * Expert login screen. Pressing the login button or the keyboard's Go action checks that both
 * inputs are filled, shows a spinner and starts QHZJ_CheckLoginTask with the normalised ID and the
 * password. LoginRefresh then receives the result through the task's refresh callback. On success
 * it stores the user, sets Which_Login to "2", opens QHZJ_MainActivity, and closes this screen and
 * the identity chooser if that is still open; failures are shown as toasts. The remaining buttons
 * open platform settings or the registration page, or close the screen.
 */
package com.quaralia.zj.activity;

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
import com.quaralia.frame.a.GesturePassword;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.actys.MOASetPlatform;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.zb.action.QHZJ_LoginAction;
import com.quaralia.zb.actys.QH_ChooseSFActivity;
import com.quaralia.zj.task.QHZJ_CheckLoginTask;
import com.quaralia.zj.util.Page_Config;
import com.google.gson.JsonObject;

public class QHZJ_LoginActivity extends MOABaseActivity {

    /**
     * These three fields are assigned by the generated QHZJ_LoginActivity$$ViewInjector, so they
     * must stay package-visible.
     */
    @InjectView(R.id.etLoginId)
    EditText etLoginId;
    @InjectView(R.id.etPsw)
    EditText etPassword;
    @InjectView(R.id.ivSetPlatform)
    ImageView ivSetPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.qhzj_login_activity);
        getNbBar().hide();
        displaySetIcon();
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                // Returning false leaves the key event to the default editor handling, even after
                // a login has been started.
                return false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void displaySetIcon() {
        if (MOABaseInfo.isDisplaySetConfigIcon()) {
            ivSetPlatform.setVisibility(View.VISIBLE);
        } else {
            ivSetPlatform.setVisibility(View.GONE);
        }
    }

    /**
     * 设置网站平台
     */
    @OnClick(R.id.ivSetPlatform)
    public void go2platformSet() {
        Intent intent = new Intent(this, MOASetPlatform.class);
        startActivity(intent);
    }

    /**
     * 登录验证
     */
    @OnClick(R.id.btLogin)
    public void login() {
        // An empty ID or password stops here with a toast, and no task is started.
        if (TextUtils.isEmpty(etLoginId.getText()) || TextUtils.isEmpty(etPassword.getText())) {
            ToastUtil.show(getContext(), "请输入用户名和密码");
        } else {
            c.a();
            if (MOABaseInfo.isWxxEnable() == 1) {
                com.quaralia.mobileim.b.a.b();
            }
            // The spinner shown here is hidden first thing in LoginRefresh.refresh, whatever the
            // outcome.
            showLoading();
            checkLogin();
        }
    }

    @OnClick(R.id.iv_zj_back)
    public void nbback() {
        this.finish();
    }

    @OnClick(R.id.tv_ljzc)
    public void register() {
        Intent intent = new Intent(this, BaseWebLoader.class);
        intent.putExtra("PAGE_URL", Page_Config.Register);
        intent.putExtra("PAGE_TITLE", "注册");
        this.startActivity(intent);
    }

    void checkLogin() {
        QHZJ_CheckLoginTask runable = new QHZJ_CheckLoginTask();
        // The ID is trimmed and lower-cased, and the same normalisation is repeated when the user
        // info is saved, so both steps use the same value. The password is sent exactly as typed.
        runable.loginId = etLoginId.getText().toString().trim().toLowerCase();
        runable.psw = etPassword.getText().toString();
        runable.refreshHandler = new LoginRefresh();
        runable.start();
    }

    class LoginRefresh implements com.quaralia.frame.core.j.BaseTask.RefreshHandler {
        @Override
        public void refresh(Object obj) {
            hideLoading();
            new ResponseHandler(getBaseActivity(), (JsonObject) obj, new ResponseHandler.OnSuccess() {
                @Override
                public void deal() {
                    QHZJ_LoginAction.setUserInfo(obj, etLoginId.getText().toString().trim().toLowerCase(),
                            etPassword.getText().toString());
                    // QH_InitActivity reads this value on the next start and opens
                    // QHZJ_MainActivity directly.
                    com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "2");
                    Intent intent = new Intent(getContext(), QHZJ_MainActivity.class);
                    startActivity(intent);
                    finish();
                    // The identity chooser is held in a static field; closing it here means back
                    // cannot return to it after login.
                    if (QH_ChooseSFActivity.activity != null) {
                        QH_ChooseSFActivity.activity.finish();
                    }
                    GesturePassword.clear();
                    com.quaralia.frame.core.k.DeviceUtil.hideSoftKeyboard(getContext());
                }
            }, new ResponseHandler.OnBusinessFail() {
                @Override
                public void deal(String message) {
                    ToastUtil.show(getContext(), message);
                }
            }, new ResponseHandler.OnNoData() {
                @Override
                public void deal() {
                    ToastUtil.show(getContext(), "网络请求超时");
                }
            }, new ResponseHandler.OnReturnFail() {

                @Override
                public void deal() {
                    ToastUtil.show(getContext(), "服务器请求失败");
                }
            }).handle();

        }
    }

}
