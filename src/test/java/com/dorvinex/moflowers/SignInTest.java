/*
 * Robolectric tests of Google sign-in and first registration, each starting from AppStart helpers.
 * The static text helpers read a TextView by id from a view or from a window's decor view, and
 * other test classes reuse them. goOffline clears the active network info so the app sees no
 * connection. The tests cover the stored profile and session, the balance and task texts on the
 * main screen, and sign-in without phone-state permission. They also cover an account with no
 * email and the check-connection dialogs shown offline.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.GmailLoginActivity;
import com.dorvinex.moflowers.utils.Preferences;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    static String text(View root, int id) {
        // The cast throws ClassCastException if the id is not a TextView, and a null lookup throws
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Window window, int id) {
        // Dialog content is searched through the window's decor view.
        return text(window.getDecorView(), id);
    }

    static void goOffline() {
        // Goes through the application's connectivity service rather than a particular activity's.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void signInStoresProfileAndOpensMain() throws Exception {
        MainActivity main = AppStart.signIn("Ann Signin", "ann.signin@example.com");
        assertEquals("Ann Signin", Application.preferences.getF_UserName());
        assertEquals("ann.signin@example.com", Application.preferences.getEmail());
        assertEquals("login", Application.preferences.getIsLogin());
        // The login activity is reached through the static field on GmailLoginActivity.
        assertTrue(GmailLoginActivity.activity.isFinishing());
        assertEquals("Task", text(main.getWindow(), R.id.txtAppbar));
    }

    @Test
    public void registrationStoresSessionAndShowsBalance() throws Exception {
        MainActivity main = AppStart.signIn("Reg User", "reg.user@example.com");
        Preferences p = Application.preferences;
        // Only the lengths of the token, unique id and invitation code are checked (32, 16 and 6
        // characters), not their values.
        assertEquals(32, p.getToken().length());
        assertEquals(16, p.getUniqueId().length());
        assertEquals(6, p.getUserInvitationCode().length());
        assertEquals("reg.user@example.com", p.getMailId());
        assertEquals("0", p.getNetBalance());
        assertEquals("0", text(main.getWindow(), R.id.txtPoint));
        assertEquals("0", text(main.getWindow(), R.id.txtPoint1));
        assertEquals("3", p.getquizLimit());
        assertEquals("0", p.getDailyCheckIn());
        assertEquals("+15550100", p.getwapp_support());
        List<String> screen = AppStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList(
                "Complete today's tasks to earn credits.", "Daily Check-in", "Quiz", "Input Friend Code")));
        // maintenance and update are off: the only dialog was the progress dialog, now closed
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The single shown dialog counted above must also be dismissed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static TelephonyManager telephony() {
        return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Test
    public void registrationKeepsIpAddressAndDeviceId() throws Exception {
        // Gives the telephony service a fixed device id before sign-in, so registration can store
        // it.
        shadowOf(telephony()).setDeviceId("356938035643809");
        AppStart.signIn("Ip Device", "ip.device@example.com");
        // Both values must reach preferences unchanged.
        assertEquals("203.0.113.11", Application.preferences.getIpAdd());
        assertEquals("356938035643809", Application.preferences.getDevicIde());
    }

    @Test
    public void signInWorksWithoutPhoneStatePermission() throws Exception {
        // Denying phone-state permission must not stop sign-in or the opening of the main screen.
        shadowOf(telephony()).setReadPhoneStatePermission(false);
        MainActivity main = AppStart.signIn("No Phone", "no.phone@example.com");
        assertEquals("login", Application.preferences.getIsLogin());
        assertEquals("Task", text(main.getWindow(), R.id.txtAppbar));
    }

    @Test
    public void accountWithoutEmailIsRefused() throws Exception {
        Activity login = AppStart.launch();
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(login).getNextStartedActivityForResult();
        // Clears the chooser start, so the later getNextStartedActivity check sees only new
        // starts.
        shadowOf(login).clearNextStartedActivities();
        // A cancelled chooser result shows no dialog and leaves the login screen open.
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
        // An OK result whose account has a display name but no email must be refused.
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "No Mail"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.use_another_email_id), text(dialog.getWindow(), R.id.taxtMessage));
        // The refusal starts nothing and leaves the login flag empty; pressing OK on the dialog
        // then finishes the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Application.preferences.getIsLogin());
        dialog.findViewById(R.id.txtOk).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void offlineSignInShowsCheckConnection() throws Exception {
        Activity login = AppStart.launch();
        goOffline();
        // Offline, the sign-in click starts no account chooser and shows the check-connection
        // dialog instead.
        login.findViewById(R.id.sign_in_button).performClick();
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.check_connection), text(dialog.getWindow(), R.id.taxtMessage));
        // Dismissing the dialog keeps the login activity open.
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void offlineRefreshOnTaskTabShowsCheckConnection() throws Exception {
        MainActivity main = AppStart.signIn("Off Line", "off.line@example.com");
        goOffline();
        // Switches to settings and back, so the task tab is shown again while offline.
        main.findViewById(R.id.setting_layout).performClick();
        AppStart.idleUntil(() -> true);
        main.findViewById(R.id.task_layout).performClick();
        AppStart.idleUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.check_connection), text(dialog.getWindow(), R.id.taxtMessage));
        // The balance stays at the registered value of 0.
        assertEquals("0", text(main.getWindow(), R.id.txtPoint));
    }
}
