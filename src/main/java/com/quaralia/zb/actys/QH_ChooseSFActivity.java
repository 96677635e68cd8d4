/*
 * Role chooser shown before login: each entry records a login type under Which_Login and opens the
 * matching login screen. It keeps a static reference to itself so a login screen can close it
 * after success. It shows SecretDialog on creation until secretagree is "1".
 */
package com.quaralia.zb.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.tb.activity.QHTB_LoginActivity;
import com.quaralia.zb.utils.SecretDialog;
import com.quaralia.zj.activity.QHZJ_LoginActivity;

public class QH_ChooseSFActivity extends MOABaseActivity{
    private Intent intent;
    /**
     * Static so a login screen can finish this chooser after a successful login. It is cleared
     * when this activity is destroyed.
     */
    public static Activity activity = null;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setLayout(R.layout.qh_choose_activity);
        getNbBar().hide();
        activity = this;
        // Any stored value other than "1" shows the dialog again each time the activity is
        // created.
        if (!ConfigStore.get("secretagree").equals("1")){
            showSecret();
        }
    }

    @OnClick({R.id.rl_gzry,R.id.rl_tbr,R.id.rl_pbzj,R.id.rl_jyxxll})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.rl_gzry:
                com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login","0");
                intent = new Intent(this,QHZB_LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_tbr:
                com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login","1");
                intent = new Intent(this,QHTB_LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pbzj:
                com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login","2");
                intent=new Intent(this,QHZJ_LoginActivity.class);
                startActivity(intent);
                break;
            // Opens the same login screen as rl_gzry but leaves Which_Login unchanged.
            case R.id.rl_jyxxll:
                intent=new Intent(this,QHZB_LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares by identity so that destroying an older chooser does not clear a newer one that
        // has already replaced the reference.
        if (activity == this)
            activity = null;
    }
    public void showSecret(){
        SecretDialog dialog = new  SecretDialog(QH_ChooseSFActivity.this);
        dialog.show();
    }
}
