/*
 * Modal dialog that shows a privacy page in a WebView and records the user's choice in ConfigStore
 * under secretagree. It covers 80% of the screen in each direction and cannot be dismissed with
 * back or with outside taps, so one of its two buttons must be pressed. Declining also finishes
 * the activity that opened the dialog.
 */
package com.quaralia.zb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.quaralia.frame.R;
import com.quaralia.frame.core.c.a.ConfigStore;

public class SecretDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to read the display size and to finish it on
     * cancel.
     */
    private Context context;

    public SecretDialog(Context context) {
        super(context, R.style.SecretDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.ztb_secretdialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参值
        // Example: a 1080x1920 display gives an 864x1536 dialog.
        p.width = (int) (d.getWidth() * 4.0 / 5); // 宽度设置为屏幕的0.8
        p.height = (int) (d.getHeight() * 4.0 / 5); // 高度设置为屏幕的0.8
        this.getWindow().setAttributes(p); // 设置生效
        this.setCanceledOnTouchOutside(false); // false 用户不可以点击外部来取消
        this.setCancelable(false); // false 用户不可以通过返回键来取消

        WebView wv = (WebView) this.findViewById(R.id.wv_secret);
        // A non-empty stored secret_url is loaded; otherwise the bundled asset page is shown.
        if (!ConfigStore.get("secret_url").equals("")) {
            wv.loadUrl(ConfigStore.get("secret_url"));
        } else {
            wv.loadUrl("file:///android_asset/conceal.html");
        }

        ((Button) this.findViewById(R.id.bt_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ConfigStore.put("secretagree", "1");
            }
        });

        ((Button) this.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ConfigStore.put("secretagree", "0");
                ((Activity) context).finish();
            }
        });
    }
}
