/*
 * Launch screen that decides where the app goes after start-up. onCreate does one of three things:
 * it refuses to run below API 14, asks the user to redraw a stored gesture pattern through
 * LockPatternActivity, or waits two seconds. Both the pattern result and the delay lead to
 * intentPage. intentPage routes a logged-in user by the stored Which_Login value either to a main
 * screen or to a server login check, and sends everyone else to identity selection. The shared
 * handler lets onDestroy cancel routing that is still pending.
 */
package com.quaralia.zb.actys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.quaralia.frame.R;
import com.quaralia.frame.a.GesturePassword;
import com.quaralia.frame.a.ResponseHandler;
import com.quaralia.frame.core.j.BaseTask;
import com.quaralia.frame.core.k.DialogUtil;
import com.quaralia.frame.core.k.DeviceUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.actys.MOAMainActivity;
import com.quaralia.tb.action.QHLoginAction;
import com.quaralia.tb.activity.QHTB_BaseWebLoader;
import com.quaralia.tb.activity.QHTB_YKMainActivity;
import com.quaralia.tb.task.QHTB_CheckLoginTask;
import com.quaralia.zj.activity.QHZJ_MainActivity;
import com.google.gson.JsonObject;

import haibison.android.lockpattern.LockPatternActivity;

public class QH_InitActivity extends MOABaseActivity {

    /**
     * Reused by intentPage and by the login callback to hold whichever screen is being opened
     * next.
     */
    private Intent intent;
    /**
     * Posts the delayed routing on the main thread; it is kept as a field so onDestroy can drop
     * the pending task.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().hide();
        setLayout(R.layout.moa_init);
        // API 14 is the minimum supported level; older systems only get a dialog whose single
        // button closes this screen.
        if (Build.VERSION.SDK_INT < 14) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("当前系统不支持移动办公要求最低版本");
            builder.setTitle("兼容性提示");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // The pattern check is shown only when a gesture password exists and
            // TBCommonAction.isLogin is true; request code 1002 is matched again in
            // onActivityResult.
            if (GesturePassword.isSet() && com.quaralia.zb.action.TBCommonAction.isLogin()) {
                Intent intent = LockPatternActivity.newIntentToComparePattern(getContext(), GesturePassword.get().toCharArray());
                startActivityForResult(intent, 1002);
            } else {
                // With no pattern to check, the splash stays up for 2000 ms before routing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intentPage();
                    }
                }, 2000);

            }
        }
    }

    private void intentPage() {
        if (com.quaralia.zb.action.TBCommonAction.isLogin()) {
            // Which_Login is written by the login screens; for example, QHZJ_LoginActivity stores
            // "2", which sends the next start-up straight to QHZJ_MainActivity below.
            if ("0".equals(com.quaralia.frame.core.c.a.ConfigStore.get("Which_Login"))) {
                intent = new Intent(getActivity(), MOAMainActivity.class);// 主界面
                startActivity(intent);
                finish();
            } else if ("1".equals(com.quaralia.frame.core.c.a.ConfigStore.get("Which_Login"))) {
                // Value "1" does not open a screen directly; the stored login is first checked
                // again with the server.
                checkLogin();

            } else if ("2".equals(com.quaralia.frame.core.c.a.ConfigStore.get("Which_Login"))) {
                intent = new Intent(getActivity(), QHZJ_MainActivity.class);// 主界面
                startActivity(intent);
                finish();
            }
        } else {
            // With no stored login, the user goes to identity selection.
            intent = new Intent(getActivity(), QH_ChooseSFActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void checkLogin() {
        // The task reports back through refreshHandler, so the handler must be assigned before
        // start is called.
        QHTB_CheckLoginTask runable = new QHTB_CheckLoginTask();
        runable.refreshHandler = new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Only a success callback is supplied. On success, the user info is updated and
                // the main page chosen by MOAConfigKeys_UserType is opened.
                new ResponseHandler(getBaseActivity(), (JsonObject) obj, new ResponseHandler.OnSuccess() {
                    @Override
                    public void deal() {
                        QHLoginAction.setUserInfo(obj, null, null);
                        if ("YK".equals(com.quaralia.frame.core.c.a.ConfigStore.get("MOAConfigKeys_UserType"))) {
                            intent = new Intent(getContext(), QHTB_YKMainActivity.class);
                        } else if ("YH".equals(com.quaralia.frame.core.c.a.ConfigStore.get("MOAConfigKeys_UserType"))) {
                            intent = new Intent(getContext(), QHTB_BaseWebLoader.class);
                        }
                        startActivity(intent);
                        finish();
                        GesturePassword.clear();
                        DeviceUtil.hideSoftKeyboard(getContext());
                    }
                }, null, null, null).handle();
                // 自动登录失败时提示后回到身份选择
                if (!isFinishing()) {
                    intent = new Intent(getActivity(), QH_ChooseSFActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        runable.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the 2-second routing task, so it cannot start a new screen after this one is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the pattern screen with request 1002 means the pattern matched, so
        // routing continues.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                intentPage();
            }
        } else if (resultCode == LockPatternActivity.RESULT_FAILED) {
            // A wrong pattern offers to log in again through quitUserPage; the other button just
            // closes this screen.
            DialogUtil.confirm(getActivity(), "是否忘记密码?", "重新登录", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    com.quaralia.zb.action.TBCommonAction.quitUserPage(getActivity());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Backing out of the pattern screen closes this screen as well.
            finish();
        }

    }
}
