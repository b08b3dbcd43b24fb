/*
 * Checks that the settings rows for sharing, more apps, privacy and feedback start the expected
 * intents, and that the feedback screen mails what the user typed. Each test first calls
 * startedIntents and drops the result, then reads from index 0 up in click order. This holds only
 * if each call returns just the intents started since the previous call.
 */
package com.jallerix.appmodsminecraft;

import static com.jallerix.appmodsminecraft.Harness.click;
import static com.jallerix.appmodsminecraft.Harness.launch;
import static com.jallerix.appmodsminecraft.Harness.startedIntents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jallerix.appmodsminecraft.kissrater.KissRateFeedbackActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void shareMoreAppsAndPrivacyStartTheirIntents() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_settings);
        startedIntents();

        click(activity, R.id.ll_share_state);
        click(activity, R.id.ll_more_apps);
        click(activity, R.id.ll_privacy);
        List<Intent> intents = startedIntents();

        // The share row starts a wrapping intent, as a chooser does, and the send intent sits in
        // its EXTRA_INTENT. Its text must end with the app's package id as a query.
        Intent share = intents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.jallerix.appmodsminecraft"));
        assertEquals(Intent.ACTION_VIEW, intents.get(1).getAction());
        assertTrue(intents.get(1).getDataString().contains("/store/apps/developer"));
        assertEquals(activity.getString(R.string.privacy_policy_url), intents.get(2).getDataString());
    }

    @Test
    public void feedbackOpensTheFeedbackScreenWhichSendsWhatTheUserWrote() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_settings);
        startedIntents();

        click(activity, R.id.ll_feedback_state);
        Intent open = startedIntents().get(0);
        assertEquals(KissRateFeedbackActivity.class.getName(), open.getComponent().getClassName());

        // Builds the feedback screen from the very intent the row started, so any extras it
        // carries reach the activity.
        KissRateFeedbackActivity feedback = Robolectric.buildActivity(KissRateFeedbackActivity.class, open).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("More castles, please");
        click(feedback, R.id.btn_send);
        // Index 0 is the mail intent here because the earlier call already returned the intent
        // that opened the feedback screen.
        Intent mail = startedIntents().get(0).getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + feedback.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("More castles, please", mail.getStringExtra(Intent.EXTRA_TEXT));
        // After handing the mail over, the feedback screen is expected to finish itself.
        assertTrue(feedback.isFinishing());
    }
}
