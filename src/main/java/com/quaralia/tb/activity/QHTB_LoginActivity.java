/*
 * Login screen. On submit it checks that both fields are filled, then starts QHTB_CheckLoginTask
 * with the trimmed, lower-cased login id and the password. The reply goes to ResponseHandler. On
 * success QHLoginAction.setUserInfo stores the session, and the stored user type picks the next
 * screen: QHTB_YKMainActivity for YK, QHTB_BaseWebLoader for YH. This screen and any open
 * QH_ChooseSFActivity are then finished, and GesturePassword.clear runs. The register link opens
 * the H5 registration page in BaseWebLoader.
 */
package com.quaralia.tb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.b.c;
import com.quaralia.frame.R;
import com.quaralia.frame.a.GesturePassword;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.mobileim.b.a;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.tb.action.QHLoginAction;
import com.quaralia.tb.task.QHTB_CheckLoginTask;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.zb.actys.QH_ChooseSFActivity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QHTB_LoginActivity extends MOABaseActivity {
    @InjectView(R.id.etLoginId)
    EditText etLoginId;

    @InjectView(R.id.etPsw)
    EditText etPassword;

    @InjectView(R.id.login_btn)
    Button login_btn;

    private Intent intent;
    ImageLoader imageLoader;

    @OnClick( {R.id.login_btn, R.id.register_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Tests the raw text; the id is trimmed only later, in checkLogin.
                if (TextUtils.isEmpty(etLoginId.getText())
                        || TextUtils.isEmpty(etPassword.getText())) {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "请输入用户名和密码");
                } else {
                    c.a();
                    if (MOABaseInfo.isWxxEnable() == 1) {
                        a.b();
                    }
                    // The loading indicator stays up until LoginRefresh.refresh calls hideLoading.
                    showLoading();
                    checkLogin();
                }
                break;
            case R.id.register_tv:
                intent = new Intent(getActivity(), BaseWebLoader.class);
                intent.putExtra("PAGE_TITLE", "注册");
                intent.putExtra("PAGE_URL", MOABaseInfo.getH5PageURL() + "register/register.html");

                startActivity(intent);
                break;
        }
    }

    @OnClick( {R.id.iv_tb_back})
    public void nbback() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.qhtb_login_activity);

        imageLoader = ImageLoader.getInstance();
        getNbBar().hide();

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 2 is EditorInfo.IME_ACTION_GO, so pressing Go on the keyboard acts like tapping
                // login. Returning false lets the editor's default handling continue.
                if (actionId == 2) {
                    click(login_btn);
                }
                return false;
            }
        });
    }

    public void checkLogin() {
        QHTB_CheckLoginTask mTask = new QHTB_CheckLoginTask();
        // The id is normalized here and again when it is saved in LoginRefresh, so the id that is
        // sent and the one that is stored match. The password is passed unchanged.
        mTask.loginId = etLoginId.getText().toString().trim().toLowerCase();
        mTask.psw = etPassword.getText().toString();

        mTask.refreshHandler = new LoginRefresh();
        mTask.start();
    }

    class LoginRefresh implements com.quaralia.frame.core.j.BaseTask.RefreshHandler {
        @Override
        public void refresh(final Object data) {
            // Runs first, before any outcome is dispatched.
            hideLoading();
            // ResponseHandler receives a success callback, null in the fourth slot, a no-data
            // callback that shows a timeout toast, and a return-fail callback that shows a server
            // failure toast. handle() starts the dispatch.
            new ResponseHandler(getBaseActivity(), (JsonObject) data, new ResponseHandler.OnSuccess() {
                @Override
                public void deal() {
                    QHLoginAction.setUserInfo(data, etLoginId.getText().toString().trim().toLowerCase(), etPassword.getText().toString());
                    com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "1");

                    // Reads the user type that setUserInfo just stored under
                    // QHConfigKeys.UserType.
                    if ("YK".equals(com.quaralia.frame.core.c.a.ConfigStore.get("MOAConfigKeys_UserType"))) {
                        intent = new Intent(getContext(),
                                QHTB_YKMainActivity.class);
                    } else if ("YH".equals(com.quaralia.frame.core.c.a.ConfigStore.get("MOAConfigKeys_UserType"))) {
                        intent = new Intent(getContext(),
                                QHTB_BaseWebLoader.class);
                    }

                    startActivity(intent);
                    finish();
                    // QH_ChooseSFActivity exposes its live instance statically, so the login flow
                    // can finish it as well.
                    if (QH_ChooseSFActivity.activity != null) {
                        QH_ChooseSFActivity.activity.finish();
                    }
                    GesturePassword.clear();
                    com.quaralia.frame.core.k.DeviceUtil.hideSoftKeyboard(getContext());
                }
            }, null, new ResponseHandler.OnNoData() {

                @Override
                public void deal() {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "网络请求超时");
                }
            }, new ResponseHandler.OnReturnFail() {

                @Override
                public void deal() {
                    com.quaralia.frame.core.controls.ToastUtil.show(getContext(), "服务器请求失败");
                }
            }).handle();

        }
    }
}
