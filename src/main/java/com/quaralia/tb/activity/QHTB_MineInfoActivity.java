/*
 * Profile screen showing the user name and login id that QHLoginAction.setUserInfo stored in
 * ConfigStore.
 */
package com.quaralia.tb.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.c.a.ConfigStore;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class QHTB_MineInfoActivity extends MOABaseActivity {
    @InjectView(R.id.name_tv)
    TextView name_tv;
    @InjectView(R.id.loginid_tv)
    TextView loginid_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.qhtb_mineinfo_activity);
        getNbBar().setNBTitle("个人信息");
        // Read once in onCreate, so a change made while the screen is open appears only after it
        // is recreated.
        name_tv.setText(ConfigStore.get("MOA_KEY_UserName"));
        loginid_tv.setText(ConfigStore.get("MOA_KEY_LoginId"));
    }
}
