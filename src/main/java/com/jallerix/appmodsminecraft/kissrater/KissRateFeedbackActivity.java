/*
 * Shows a text box. On send it opens a chooser for an ACTION_SENDTO mailto intent addressed to the
 * feedback_email string, with the app name as subject and the typed text as body, then closes the
 * screen.
 */
package com.jallerix.appmodsminecraft.kissrater;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.jallerix.appmodsminecraft.R;

/**
 * The user writes feedback; the send button mails it to the app's feedback address and closes.
 */
public class KissRateFeedbackActivity extends AppCompatActivity {
    EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiss_rate_feedback);
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
    }

    private void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; an empty text box still
        // sends, with an empty body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, etFeedback.getText().toString());
        startActivity(Intent.createChooser(intent, getString(R.string.feedback)));
        // Runs right after starting the chooser, so the screen closes whether or not a mail is
        // sent.
        finish();
    }
}
