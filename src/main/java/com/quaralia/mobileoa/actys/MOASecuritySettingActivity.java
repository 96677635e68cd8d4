/*
 * Lets the user create or remove a gesture pattern: the set row launches the lock-pattern
 * library's create screen, the cancel row clears the saved pattern, and a status line reflects
 * GesturePassword after each change.
 */
package com.quaralia.mobileoa.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.a.GesturePassword;

import haibison.android.lockpattern.LockPatternActivity;

/**
 * 安全设置:设置或取消手势密码
 */
public class MOASecuritySettingActivity extends MOABaseActivity implements View.OnClickListener {
    private static final int REQUEST_CREATE_PATTERN = 1;
    TextView tvState;
    View setRow;
    View cancelRow;

    private void showState() {
        tvState.setText(GesturePassword.isSet() ? "已设置手势密码" : "未设置手势密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_security_setting);
        getNbBar().setNBTitle("安全设置");
        tvState = (TextView) findViewById(R.id.moa_security_state);
        setRow = findViewById(R.id.moa_security_set);
        cancelRow = findViewById(R.id.moa_security_cancel);
        setRow.setOnClickListener(this);
        cancelRow.setOnClickListener(this);
        showState();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity since both rows share this listener.
        if (v == setRow) {
            startActivityForResult(LockPatternActivity.newIntentToCreatePattern(this), REQUEST_CREATE_PATTERN);
        } else if (v == cancelRow) {
            // Clearing takes effect at once, with no confirmation.
            GesturePassword.clear();
            showState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed creation leaves the stored pattern unchanged.
        if (requestCode == REQUEST_CREATE_PATTERN && resultCode == RESULT_OK) {
            // The pattern comes back as a char array and is saved as a String.
            GesturePassword.save(new String(data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));
            showState();
        }
    }
}
