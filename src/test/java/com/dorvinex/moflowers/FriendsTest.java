/*
 * Covers invitation codes: entering another user's code in the Input Friend Code dialog, the
 * refusals for reused, unknown and offline codes, the Invite and Earn screen that shows, copies
 * and shares the user's own code, and the friend list of users who entered it.
 * Application.preferences holds the code of whoever signed in last through AppStart.signIn, so
 * each test reads it right after the sign-in it belongs to. The helpers here are static and
 * package-visible, and the header and dialog text are read through ShareTasksTest.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.FriendListActivity;
import com.dorvinex.moflowers.activity.InvieAndEarnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Runs everything already queued on the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the code dialog from the main screen and returns it as the latest dialog.
     */
    static Dialog openCodeDialog(MainActivity main) {
        main.findViewById(R.id.btnInputFriendCode).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the code into the Input Friend Code dialog, submits it and returns the message shown. */
    static String enterCode(MainActivity main, String code) throws Exception {
        final Dialog input = openCodeDialog(main);
        ((EditText) input.findViewById(R.id.etFriendCode)).setText(code);
        input.findViewById(R.id.txtFriendCodeSubmit).performClick();
        // The wait ends only when a new dialog has replaced the input dialog and that new dialog
        // has a message view.
        AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != input
                && ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        return ShareTasksTest.dialogText();
    }

    static Activity openFriendList(MainActivity main) {
        // The friend list is reached through the Setting tab, so each click is followed by an
        // idle.
        main.findViewById(R.id.setting_layout).performClick();
        idle();
        main.findViewById(R.id.layout_friendlist).performClick();
        idle();
        return Robolectric.buildActivity(FriendListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void friendCodeLinksOnceAndCredits() throws Exception {
        AppStart.signIn("Olive Owner", "olive.owner@example.com");
        // This is read before the second sign-in, which replaces the stored code with the
        // friend's.
        String code = Application.preferences.getUserInvitationCode();
        MainActivity main = AppStart.signIn("Fred Friend", "fred.friend@example.com");
        assertEquals("50 credits added for the invitation code", enterCode(main, code));
        assertEquals("50", ShareTasksTest.header(main));
        // A second entry of the same code is refused and adds nothing, so the header stays at 50.
        assertEquals("You have already used an invitation code", enterCode(main, code));
        assertEquals("50", ShareTasksTest.header(main));
    }

    @Test
    public void unknownAndOfflineCodesAreRefused() throws Exception {
        MainActivity main = AppStart.signIn("Rita Refused", "rita.refused@example.com");
        assertEquals("Invalid invitation code", enterCode(main, "NO-SUCH"));
        // With no active network, the connection message is shown in place of any verdict on the
        // code.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(main.getString(R.string.check_connection), enterCode(main, "NO-SUCH"));
        assertEquals("0", ShareTasksTest.header(main));
    }

    @Test
    public void inviteAndEarnShowsCopiesAndSharesTheOwnCode() throws Exception {
        MainActivity main = AppStart.signIn("Ivy Invite", "ivy.invite@example.com");
        String code = Application.preferences.getUserInvitationCode();
        main.findViewById(R.id.btnInviteEarn).performClick();
        idle();
        Activity invite = Robolectric.buildActivity(InvieAndEarnActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        TextView shown = invite.findViewById(R.id.txtInviteCode);
        // The shown code must be non-empty as well as equal, so two empty strings cannot pass.
        assertTrue(!code.isEmpty() && code.equals(shown.getText().toString()));
        shown.performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        invite.findViewById(R.id.btnInviteYourFriend).performClick();
        idle();
        // The share goes out as a chooser, and its target intent sits in EXTRA_INTENT.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is used as the failure message, so a mismatch shows the whole share text.
        assertTrue(text, text.contains(code) && text.endsWith(ShareTasksTest.LINK));
    }

    @Test
    public void friendListShowsTheUsersWhoEnteredMyCode() throws Exception {
        MainActivity owner = AppStart.signIn("Lena List", "lena.list@example.com");
        String code = Application.preferences.getUserInvitationCode();
        Activity list = openFriendList(owner);
        final TextView message = list.findViewById(R.id.txtGiftCardMessage);
        // For a user whose code nobody has entered, the list shows the refer-code message instead
        // of rows.
        AppStart.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.refere_code), message.getText().toString());

        MainActivity friend = AppStart.signIn("Finn Friend", "finn.friend@example.com");
        String friendCode = Application.preferences.getUserInvitationCode();
        enterCode(friend, code);

        // Signing in again as the owner gives a fresh main screen, so the list is fetched after
        // the friend's entry.
        list = openFriendList(AppStart.signIn("Lena List", "lena.list@example.com"));
        final RecyclerView rows = list.findViewById(R.id.recycler_view1);
        AppStart.idleUntil(() -> rows.getChildCount() > 0);
        // Exactly one row is expected, because only the friend entered this code.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(AppStart.visibleTexts(rows) + " " + friendCode, AppStart.visibleTexts(rows).contains(friendCode));
        // Once a row exists, the empty message is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.txtGiftCardMessage).getVisibility());
    }
}
