/*
 * Shows the settings fragment in a content frame with this activity's own nav bar hidden.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;

import com.quaralia.frame.R;
import com.quaralia.zj.frgs.SettingFragment;

/**
 * 设置
 */
public class MOASettingActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_fragment_layout);
        getNbBar().hide();
        getFragmentManager().beginTransaction().add(R.id.moa_fragment_content, new SettingFragment()).commit();
    }
}
