/*
 * Walks the gift voucher flow: the card list on the Gift tab, the redeem form with its field
 * checks, the offline dialog, the balance deduction, the history tab and the standalone voucher
 * screen. Users get points through withPoints, which earns 50 from an invitation code, and through
 * earnFifty, which runs seven earning tasks for 50 more. A card is opened by clicking its laid-out
 * row and building GiftWoucherActivty from the intent that main started. Network loss is simulated
 * by swapping the active network of the application's ConnectivityManager with network, which
 * hands back the old one so it can be restored.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.GiftWoucherActivty;
import com.dorvinex.moflowers.activity.ShowGiftVoucharActivity;
import com.dorvinex.moflowers.activity.WatchVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftCardsTest {

    @Test
    public void giftTabListsCardsAndRefusesCardAboveBalance() throws Exception {
        MainActivity main = AppStart.signIn("Gia Card", "gc.gia@example.com");
        RecyclerView cards = giftTab(main);
        // There are four cards. The card at 0 is worth ₹ 5.0 for 50 credits, and the card at 2 is
        // worth $ 1.0 for 100.
        assertEquals(4, cards.getAdapter().getItemCount());
        assertTrue(AppStart.visibleTexts(card(cards, 0)).containsAll(Arrays.asList("₹ 5.0", "50")));
        assertTrue(AppStart.visibleTexts(card(cards, 2)).containsAll(Arrays.asList("$ 1.0", "100")));
        // Cleared so the null check below covers only this click.
        shadowOf(main).clearNextStartedActivities();
        card(cards, 0).performClick();
        // A new user has 0 credits, below the 50 this card needs, so no form is started.
        assertEquals("You have not enough balance", dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void redeemRefusesBadInputThenDeductsBalance() throws Exception {
        MainActivity main = withPoints("gc.rita@example.com");
        GiftWoucherActivty form = openCard(main, giftTab(main), 0);
        assertEquals("Mobile Number", text(form, R.id.mobileNo));
        assertEquals("50", text(form, R.id.txtPoint));
        assertEquals("It will cost 50 credits to redeem this Gift Voucher", text(form, R.id.txtDescription));
        // Redeem with every field empty is refused by a toast.
        form.findViewById(R.id.txtReddem).performClick();
        assertEquals("Please Fill All Field", ShadowToast.getTextOfLatestToast());
        // Five digits are not accepted as a mobile number.
        fill(form, R.id.txtMobileNo, "98765");
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        // The network is off only while fill clicks Redeem and is restored after, so the form
        // stays open behind the connection dialog.
        NetworkInfo online = network(null);
        fill(form, R.id.txtMobileNo, "9876543210");
        network(online);
        assertEquals(main.getString(R.string.check_connection), dialogMessage());
        assertFalse(form.isFinishing());
        // Waits for the form to finish, which marks the request as sent.
        redeem(form, R.id.txtMobileNo, "9876543210");
        assertEquals("Your redeem request has been received", ShadowToast.getTextOfLatestToast());
        // Reopening the Task tab shows the new total: 50 minus the card's 50 is 0.
        main.findViewById(R.id.task_layout).performClick();
        AppStart.idleUntil(() -> "0".equals(text(main, R.id.txtPoint)));
    }

    @Test
    public void dollarCardTakesEmailAndServerRefusesStaleBalance() throws Exception {
        MainActivity main = withPoints("gc.eve@example.com");
        // 50 from the code plus 50 from earnFifty gives 100, exactly the dollar card's cost.
        earnFifty(main);
        RecyclerView cards = giftTab(main);
        GiftWoucherActivty paypal = openCard(main, cards, 2);
        // Both forms are opened before either is redeemed, so the paytm form was opened while the
        // balance was still 100.
        GiftWoucherActivty paytm = openCard(main, cards, 0);
        assertEquals("EmailId", text(paypal, R.id.mobileNo));
        fill(paypal, R.id.txtEmail, "eve@example");
        assertEquals("Please Enter Valid EmailId", ShadowToast.getTextOfLatestToast());
        NetworkInfo online = network(null);
        // This address, with capitals, a dot, a hyphen and a digit, passes the email check and
        // reaches the network check.
        fill(paypal, R.id.txtEmail, "A.b@Mail.example-2.com");
        network(online);
        assertEquals(main.getString(R.string.check_connection), dialogMessage());
        // Redeeming the dollar card spends all 100 credits.
        redeem(paypal, R.id.txtEmail, "gc.eve@example.com");
        fill(paytm, R.id.txtMobileNo, "9876543210");
        // The 50-credit card is then refused with a toast, and its form stays open.
        AppStart.idleUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(paytm.isFinishing());
        historyTab(main);
        View row = historyRow(main);
        // The history row shows the dollar amount, the email given and the 100-credit cost.
        assertTrue(AppStart.visibleTexts(row).containsAll(Arrays.asList("$1", "gc.eve@example.com", "100 Credits")));
    }

    @Test
    public void historyTabListsMyRequestAndShowsItsReason() throws Exception {
        MainActivity main = withPoints("gc.hal@example.com");
        redeem(openCard(main, giftTab(main), 0), R.id.txtMobileNo, "9123456780");
        historyTab(main);
        View row = historyRow(main);
        // A new request is listed as Requested with its number and cost. Clicking it shows the
        // reason in a dialog.
        assertTrue(AppStart.visibleTexts(row).containsAll(Arrays.asList("₹5", "9123456780", "50 Credits", "Requested")));
        row.performClick();
        assertEquals("Your request is pending review.", dialogMessage());
    }

    @Test
    public void showGiftVoucharActivityListsCardsAndEmptyHistory() throws Exception {
        AppStart.signIn("Sho Gift", "gc.sho@example.com");
        // Built without an intent, for the user signed in just before.
        final ShowGiftVoucharActivity screen = Robolectric.buildActivity(ShowGiftVoucharActivity.class).setup().get();
        AppStart.idleUntil(() -> screen.findViewById(R.id.recycler_view1) != null
                && ((RecyclerView) screen.findViewById(R.id.recycler_view1)).getChildCount() > 0);
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
        assertEquals("0", text(screen, R.id.txtPoint));
        historyTab(screen);
        final TextView message = screen.findViewById(R.id.txtGiftCardMessage);
        AppStart.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.did_not_place_request), message.getText().toString());
    }

    /** Signs in a friend for an invitation code, then the user, who enters it and gets 50 points. */
    static MainActivity withPoints(String email) throws Exception {
        // The friend's email is derived from the user's, so every test gets its own pair of
        // accounts.
        AppStart.signIn("Friend", "friend." + email);
        String code = Application.preferences.getUserInvitationCode();
        final MainActivity main = AppStart.signIn("Gift User", email);
        main.findViewById(R.id.btnInputFriendCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFriendCode)).setText(code);
        dialog.findViewById(R.id.txtFriendCodeSubmit).performClick();
        // The header reaching 50 shows that the code was credited.
        AppStart.idleUntil(() -> "50".equals(text(main, R.id.txtPoint)));
        return main;
    }

    /** Check-in 10, rate 10, YouTube 10, Facebook and WhatsApp shares 5 each, two videos 5 each. */
    static void earnFifty(final MainActivity main) throws Exception {
        final int start = Integer.parseInt(text(main, R.id.txtPoint));
        // On each pass the loop records the balance, clicks one button, answers whatever that
        // click started, then waits for the balance to change.
        for (int button : new int[]{R.id.btnDailyCheckIn, R.id.btnRateUs, R.id.btnYouTube, R.id.btnFbShare,
                R.id.btnWhatsUpShare, R.id.btnHotOffer, R.id.btnHotOffer}) {
            shadowOf(getMainLooper()).idle();
            final String before = Application.preferences.getNetBalance();
            // Cleared so that a button which starts nothing leaves next as null.
            shadowOf(main).clearNextStartedActivities();
            main.findViewById(button).performClick();
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            // A non-negative request code means the screen was started for a result, and it is
            // answered with RESULT_OK. Any other start is taken as the video screen, which is
            // built so it can credit.
            if (next != null && next.requestCode >= 0) {
                shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
            } else if (next != null) {
                Robolectric.buildActivity(WatchVideoActivity.class, next.intent).setup();
            }
            // Waits for the stored balance to move away from the value read before the click.
            AppStart.idleUntil(() -> !before.equals(Application.preferences.getNetBalance()));
        }
        // The total is 10 + 10 + 10 + 5 + 5 + 5 + 5, which is 50 over the starting balance.
        assertEquals(start + 50, Integer.parseInt(Application.preferences.getNetBalance()));
    }

    static RecyclerView giftTab(final MainActivity main) throws Exception {
        main.findViewById(R.id.giftvoucher_layout).performClick();
        // Waits until the card list exists and has laid out at least one row.
        AppStart.idleUntil(() -> main.findViewById(R.id.recycler_view1) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view1)).getChildCount() > 0);
        return main.findViewById(R.id.recycler_view1);
    }

    static View card(RecyclerView cards, int position) {
        // Scrolling and idling give the row at that position a view, because
        // findViewHolderForAdapterPosition returns null for a row that has no view holder.
        cards.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    static GiftWoucherActivty openCard(MainActivity main, RecyclerView cards, int position) {
        card(cards, position).performClick();
        // The form is built from the intent the card click started, so it carries that card's
        // extras.
        return Robolectric.buildActivity(GiftWoucherActivty.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the names and the contact into the form and taps Redeem. */
    static void fill(Activity form, int contactField, String contact) {
        ((EditText) form.findViewById(R.id.txtFirstNname)).setText("Rita");
        ((EditText) form.findViewById(R.id.txtLastNname)).setText("Lane");
        ((EditText) form.findViewById(contactField)).setText(contact);
        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
        form.findViewById(R.id.txtReddem).performClick();
    }

    static void redeem(final Activity form, int contactField, String contact) throws Exception {
        fill(form, contactField, contact);
        // A successful redeem closes the form, so its finishing marks the request as done.
        AppStart.idleUntil(form::isFinishing);
    }

    static void historyTab(Activity screen) {
        ((View) ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).view).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static View historyRow(Activity screen) throws Exception {
        final ListView list = screen.findViewById(R.id.listView);
        // Waits for at least one history row, then returns the first.
        AppStart.idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** Sets the active network, returning the one before. */
    static NetworkInfo network(NetworkInfo info) {
        // Uses the application's manager, so the change holds for every activity in the test.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still be showing when its text is read.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
