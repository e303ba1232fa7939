/*
 * Robolectric tests of the share, rate and subscribe tasks on the main task tab, each started for
 * a result. click drains the pending results, taps a button and returns the intent that button
 * started. comeBack feeds a cancelled result back and waits until a new dialog replaces the one
 * shown before; that dialog's message tells whether credits were added. After each task the header
 * point text is read to check the running total. The second test switches the active network info
 * to cover an offline return and the task limit.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTasksTest {
    static final String LINK = "https://play.google.com/store/apps/details?id=com.dorvinex.moflowers";

    static String header(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtPoint)).getText().toString();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }

    static IntentForResult click(MainActivity main, int button) {
        // Drains intents left from earlier starts, so the returned one belongs to this click; the
        // body is empty because each call removes one entry.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        main.findViewById(button).performClick();
        // Runs the queued main-looper work so the click's handler has started its activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The user comes back from the started task; returns the message shown once the server answered. */
    static String comeBack(MainActivity main, IntentForResult started) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        // The result code is RESULT_CANCELED, yet credits are still expected, so crediting does
        // not depend on the result code.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Compares by identity with the dialog captured first, so an older message is never read
        // by mistake.
        AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return dialogText();
    }

    @Test
    public void eachTaskCreditsItsOwnTagWhenTheUserComesBack() throws Exception {
        MainActivity main = AppStart.signIn("Sam Share", "sam.share@example.com");
        String code = Application.preferences.getUserInvitationCode();

        IntentForResult fb = click(main, R.id.btnFbShare);
        String text = ((Intent) fb.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is the failure message, so the real share text shows on failure. The code must
        // be non-empty, or contains would pass trivially.
        assertTrue(text, !code.isEmpty() && text.contains(code) && text.endsWith(LINK));
        assertEquals("5 credits added for Facebook Share", comeBack(main, fb));
        assertEquals("5", header(main));

        IntentForResult wa = click(main, R.id.btnWhatsUpShare);
        assertEquals("com.whatsapp", ((Intent) wa.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertEquals("5 credits added for WhatsApp Share", comeBack(main, wa));
        assertEquals("10", header(main));

        IntentForResult rate = click(main, R.id.btnRateUs);
        assertEquals(LINK, rate.intent.getDataString());
        // Rating adds 10, so the header goes from 10 to 20, and YouTube then takes it to 30.
        assertEquals("10 credits added for Rating", comeBack(main, rate));
        assertEquals("20", header(main));

        IntentForResult youTube = click(main, R.id.btnYouTube);
        assertEquals("https://www.youtube.com/", youTube.intent.getDataString());
        assertEquals("10 credits added for YouTube Subscribe", comeBack(main, youTube));
        assertEquals("30", header(main));
    }

    @Test
    public void offlineReturnCreditsNothingAndTheLimitShowsTaskFinished() throws Exception {
        MainActivity main = AppStart.signIn("Tina Tube", "tina.tube@example.com");
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();

        IntentForResult youTube = click(main, R.id.btnYouTube);
        // The network is removed only after the task was started, so it is the return that runs
        // offline.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(main.getString(R.string.check_connection), comeBack(main, youTube));
        assertEquals("0", header(main));

        shadowOf(network).setActiveNetworkInfo(online);
        assertEquals("10 credits added for YouTube Subscribe", comeBack(main, click(main, R.id.btnYouTube)));
        // After one credited YouTube task, a further click starts nothing and shows the
        // finished-task dialog instead; the header stays at 10.
        assertNull(click(main, R.id.btnYouTube));
        assertEquals(main.getString(R.string.your_today_task_finished), dialogText());
        assertEquals("10", header(main));
    }
}
