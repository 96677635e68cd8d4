// Stand-in for the framework's camera scanner (there is no camera here): the code is typed in a
// text box and returned as "SCAN_RESULT" with RESULT_OK.
package com.quaralia.frame.actys.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The layout is built in code. 确定 returns only a non-empty code; Back sets no result, so the
 * caller gets RESULT_CANCELED with no data.
 */
public class FrmScanActivity extends Activity {
    private EditText codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeText = new EditText(this);
        codeText.setHint("输入条码内容");
        layout.addView(codeText);
        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeText.getText().toString();
                if (code.length() > 0) {
                    Intent data = new Intent();
                    data.putExtra("SCAN_RESULT", code);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }
}
