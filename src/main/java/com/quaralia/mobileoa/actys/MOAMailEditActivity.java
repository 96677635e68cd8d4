/*
 * Collects recipient, subject and body and, on the nav bar's send button, hands them to an
 * installed mail app through a mailto intent; this screen sends nothing itself.
 */
package com.quaralia.mobileoa.actys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;

/**
 * 写邮件:发送时交给邮件应用
 */
public class MOAMailEditActivity extends MOABaseActivity {
    EditText etTo;
    EditText etSubject;
    EditText etBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_mail_edit);
        getNbBar().nbRightText.setText("发送");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        etTo = (EditText) findViewById(R.id.moa_mail_to);
        etSubject = (EditText) findViewById(R.id.moa_mail_subject);
        etBody = (EditText) findViewById(R.id.moa_mail_body);
    }

    @Override
    public void onNBRight() {
        String to = etTo.getText().toString().trim();
        // A blank or whitespace-only recipient stops here with a toast.
        if (to.length() == 0) {
            ToastUtil.show(this, "请输入收件人");
            return;
        }
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, etSubject.getText().toString());
        intent.putExtra(Intent.EXTRA_TEXT, etBody.getText().toString());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a mail app startActivity throws, shown as a toast instead.
            ToastUtil.show(this, "未找到邮件应用");
        }
    }
}
