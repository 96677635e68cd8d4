// Stand-in for the lock pattern library's activity, which is not served here: the pattern is typed
// as text instead of drawn. The action of the intent marks the mode (compare or create).
package haibison.android.lockpattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class LockPatternActivity extends Activity {
    public static final String ACTION_COMPARE_PATTERN = LockPatternActivity.class.getName() + ".COMPARE_PATTERN";
    public static final String ACTION_CREATE_PATTERN = LockPatternActivity.class.getName() + ".CREATE_PATTERN";
    /**
     * The pattern (char[]): given to compare, answered on create.
     */
    public static final String EXTRA_PATTERN = LockPatternActivity.class.getName() + ".PATTERN";
    /**
     * Result code after MAX_RETRIES misses.
     */
    public static final int RESULT_FAILED = 2;
    private static final int MAX_RETRIES = 5;

    private TextView messageText;
    private EditText patternText;
    private int retryCount;

    public static Intent newIntentToComparePattern(Context context, char[] pattern) {
        Intent intent = new Intent(ACTION_COMPARE_PATTERN, null, context, LockPatternActivity.class);
        intent.putExtra(EXTRA_PATTERN, pattern);
        return intent;
    }

    public static Intent newIntentToCreatePattern(Context context) {
        return new Intent(ACTION_CREATE_PATTERN, null, context, LockPatternActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageText = new TextView(this);
        messageText.setText(isCreate() ? "请设置手势密码" : "请输入手势密码");
        layout.addView(messageText);
        patternText = new EditText(this);
        layout.addView(patternText);
        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }

    private boolean isCreate() {
        return ACTION_CREATE_PATTERN.equals(getIntent().getAction());
    }

    private void ok() {
        String pattern = patternText.getText().toString();
        if (pattern.length() == 0)
            return;
        // Create mode answers with the first entry at once, whereas the library's activity has the
        // pattern drawn a second time to confirm it before it answers.
        if (isCreate()) {
            Intent data = new Intent();
            data.putExtra(EXTRA_PATTERN, pattern.toCharArray());
            setResult(RESULT_OK, data);
            finish();
        } else if (Arrays.equals(pattern.toCharArray(), getIntent().getCharArrayExtra(EXTRA_PATTERN))) {
            setResult(RESULT_OK);
            finish();
        } else {
            retryCount++;
            if (retryCount >= MAX_RETRIES) {
                setResult(RESULT_FAILED);
                finish();
            } else {
                patternText.setText("");
                messageText.setText("手势密码错误，还可以输入" + (MAX_RETRIES - retryCount) + "次");
            }
        }
    }
}
