/*
 * Shows the app name and the installed version name; if the version can't be read the line shows
 * only the prefix.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.k.DeviceUtil;

/**
 * 关于
 */
public class MOAAboutActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_about);
        ((TextView) findViewById(R.id.moa_about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.moa_about_version)).setText("版本 " + DeviceUtil.getAppVersionName(this));
    }
}
