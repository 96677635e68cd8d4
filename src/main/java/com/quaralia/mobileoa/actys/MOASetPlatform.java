/*
 * Edits the platform address: the field starts with MOABaseInfo's current URL, and the save button
 * stores the trimmed text under MOA_PLATFORM_ADDRESS and closes the screen.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.utils.MOABaseInfo;

/**
 * 平台地址设置
 */
public class MOASetPlatform extends MOABaseActivity {
    EditText etUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_set_platform);
        getNbBar().setNBTitle("平台地址设置");
        getNbBar().nbRightText.setText("保存");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        etUrl = (EditText) findViewById(R.id.moa_platform_url);
        etUrl.setText(MOABaseInfo.getPlatformURL());
    }

    @Override
    public void onNBRight() {
        // The text is stored as entered after trimming, empty included.
        com.quaralia.frame.core.c.a.ConfigStore.put("MOA_PLATFORM_ADDRESS", etUrl.getText().toString().trim());
        ToastUtil.show(this, "保存成功");
        finish();
    }
}
