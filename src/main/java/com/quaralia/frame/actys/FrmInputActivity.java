/*
 * Shows one text field with a 提交 button in the navigation bar and hands the typed text back to the
 * caller untrimmed.
 */
package com.quaralia.frame.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * 文本输入：提交 returns the text as extra "result" with RESULT_OK.
 */
public class FrmInputActivity extends MOABaseActivity {
    EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_input_layout);
        etInput = (EditText) findViewById(R.id.etInput);
        // BaseActivity.onCreate has already applied any viewtitle extra, so 意见反馈 is only the
        // fallback title.
        if (!getIntent().hasExtra("viewtitle")) {
            getNbBar().setNBTitle("意见反馈");
        }
        getNbBar().nbRightText.setText("提交");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNBRight() {
        String text = etInput.getText().toString();
        // Text made only of spaces counts as empty and gets the prompt instead of a result.
        if (text.trim().length() == 0) {
            ToastUtil.show(this, "请输入内容");
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
