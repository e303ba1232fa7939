/*
 * Robolectric tests of ticket raising, ticket history and the support screen, all reached from
 * settings. open switches to the settings tab and taps a row. started builds whatever activity was
 * started and asserts its class. submit fills in the subject and message, taps submit and waits
 * for a new dialog that is not a progress dialog, then returns that dialog's message. historyPage
 * waits until the history list has an adapter or the no-tickets view shows, then lays out the
 * screen and reads its visible texts. The tests cover raised, empty, offline and late-answered
 * tickets, the feedback screen, the FAQ and the privacy and terms pages.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.FeddBackActivity;
import com.dorvinex.moflowers.activity.PrivacyPolicyActivity;
import com.dorvinex.moflowers.activity.ShowFeedbackActivity;
import com.dorvinex.moflowers.activity.SupportUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.dorvinex.moflowers.AppStart.idleUntil;
import static com.dorvinex.moflowers.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    static <T extends Activity> T open(MainActivity main, int row, Class<T> type) {
        main.findViewById(R.id.setting_layout).performClick();
        // Runs pending main-looper work so the settings fragment exists before its row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return started(main, type);
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails on a class-name mismatch rather than building the wrong activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views exist.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String submit(Activity screen, String subject, String message) throws Exception {
        ((TextView) screen.findViewById(R.id.etSubject)).setText(subject);
        ((TextView) screen.findViewById(R.id.etMessage)).setText(message);
        // Captured so the wait below ignores any dialog shown before this submit.
        final Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.txtSubmit).performClick();
        // Skipping ProgressDialog makes the wait end at the answer dialog, not at the spinner
        // shown while the request runs.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }

    static List<String> historyPage(final ShowFeedbackActivity screen) throws Exception {
        idleUntil(() -> {
            ListView list = screen.findViewById(R.id.listView);
            // Either an adapter or the visible empty message means loading has finished; the null
            // check covers a page that is not yet inflated.
            return list != null && (list.getAdapter() != null
                    || screen.findViewById(R.id.txtGiftCardMessage).getVisibility() == View.VISIBLE);
        });
        // History must be page 1 of the pager.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        View root = screen.getWindow().getDecorView();
        // Measures and lays out at a fixed 1000 by 2000, so the list rows are created and
        // visibleTexts can see them.
        root.measure(0, 0);
        root.layout(0, 0, 1000, 2000);
        // Reads from the list's parent, so the empty message beside the list is included.
        return visibleTexts((View) screen.findViewById(R.id.listView).getParent());
    }

    static void historyTab(ShowFeedbackActivity screen) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void raisedTicketIsAnsweredAndListedInTicketHistory() throws Exception {
        MainActivity main = AppStart.signIn("Dan Fox", "dan.ticket@example.com");
        ShowFeedbackActivity ticket = open(main, R.id.layout_riseticket, ShowFeedbackActivity.class);
        String message = submit(ticket, "Missing credits", "My quiz credits did not arrive");
        // The ticket number is checked only to be one or more digits.
        assertTrue(message, message.matches("Your ticket #\\d+ has been raised, we will reply by email"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertTrue(ticket.isFinishing());
        // OK finishes the ticket screen and starts a new one, whose history lists the subject
        // first and then the message.
        List<String> rows = historyPage(started(ticket, ShowFeedbackActivity.class));
        assertEquals("Missing credits", rows.get(0));
        assertEquals("My quiz credits did not arrive", rows.get(1));
    }

    @Test
    public void emptyFieldOrOfflineSendsNoTicket() throws Exception {
        MainActivity main = AppStart.signIn("Dan Fox", "dan.empty@example.com");
        ShowFeedbackActivity ticket = open(main, R.id.layout_riseticket, ShowFeedbackActivity.class);
        // An empty subject or an empty message gives the same message.
        assertEquals("Fill All Field", submit(ticket, "", "Where are my credits?"));
        assertEquals("Fill All Field", submit(ticket, "Credits", ""));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the message is check connection; once the network is restored, history still
        // shows no ticket.
        assertEquals(main.getString(R.string.check_connection), submit(ticket, "Credits", "Where are my credits?"));
        shadowOf(cm).setActiveNetworkInfo(network);
        historyTab(ticket);
        assertEquals(main.getString(R.string.no_ticket_raised), historyPage(ticket).get(0));
    }

    @Test
    public void ticketAnsweredAfterTheScreenIsGoneIsStillRaised() throws Exception {
        MainActivity main = AppStart.signIn("Dan Fox", "dan.gone@example.com");
        main.findViewById(R.id.setting_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_riseticket).performClick();
        // The controller is kept so the activity can be destroyed while its request is still
        // running.
        ActivityController<ShowFeedbackActivity> screen = Robolectric.buildActivity(ShowFeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((TextView) screen.get().findViewById(R.id.etSubject)).setText("Gone");
        ((TextView) screen.get().findViewById(R.id.etMessage)).setText("Sent, then left");
        screen.get().findViewById(R.id.txtSubmit).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // Destroys the screen before the reply arrives; the history check below still expects the
        // ticket.
        screen.pause().stop().destroy();
        idleUntil(() -> !progress.isShowing());
        ShowFeedbackActivity ticket = open(main, R.id.layout_riseticket, ShowFeedbackActivity.class);
        historyTab(ticket);
        assertEquals("Gone", historyPage(ticket).get(0));
    }

    @Test
    public void feedbackScreenRaisesATicketToo() throws Exception {
        MainActivity main = AppStart.signIn("Dan Fox", "dan.feedback@example.com");
        // Built directly, not through settings.
        FeddBackActivity feedback = Robolectric.buildActivity(FeddBackActivity.class).setup().get();
        assertTrue(submit(feedback, "Spin", "The wheel stopped").startsWith("Your ticket #"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertTrue(feedback.isFinishing());
        ShowFeedbackActivity ticket = open(main, R.id.layout_riseticket, ShowFeedbackActivity.class);
        historyTab(ticket);
        assertEquals("Spin", historyPage(ticket).get(0));
    }

    @Test
    public void supportListsTheFaqAndOpensPrivacyAndTerms() throws Exception {
        MainActivity main = AppStart.signIn("Dan Fox", "dan.support@example.com");
        final SupportUsActivity support = open(main, R.id.layout_support, SupportUsActivity.class);
        idleUntil(() -> ((ListView) support.findViewById(R.id.listFaq)).getAdapter() != null);
        ListView faq = support.findViewById(R.id.listFaq);
        // The FAQ must hold 4 entries; the first row is inflated with getView to read its question
        // and answer.
        assertEquals(4, faq.getAdapter().getCount());
        List<String> first = visibleTexts(faq.getAdapter().getView(0, null, faq));
        assertEquals("How do I earn credits?", first.get(0));
        assertTrue(first.get(1).startsWith("Complete the tasks on the Task tab"));
        int[] views = {R.id.txtPrivacy, R.id.txtTerms};
        String[][] pages = {{"Privacy Policy", "privacy.html"}, {"Terms & Conditions", "tearms.html"}};
        for (int i = 0; i < 2; i++) {
            // Opening each asset first makes the test throw if that page cannot be opened from
            // assets.
            support.getAssets().open(pages[i][1]).close();
            support.findViewById(views[i]).performClick();
            PrivacyPolicyActivity shown = started(support, PrivacyPolicyActivity.class);
            assertEquals(pages[i][0], ((TextView) shown.findViewById(R.id.txtAppbarList)).getText().toString());
            // The web view must load the page from the app's assets under the same file name.
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf((WebView) shown.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        // Opening both pages leaves the support screen open.
        assertFalse(support.isFinishing());
    }
}
