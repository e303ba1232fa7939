/*
 * Robolectric tests of the settings screen, opened from a signed-in main activity. openSettings
 * and click drive the UI, then read the next started activity through the Robolectric shadow.
 * openSettings empties that queue first, so each later click returns only the intent it caused.
 * One test checks the profile fields and the rate, share and WhatsApp intents. The other checks
 * the logout confirmation dialog, first declined and then accepted.
 */
package com.dorvinex.moflowers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorvinex.moflowers.activity.GmailLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dorvinex.moflowers.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Expected data of the rate intent and expected text of the share intent.
     */
    static final String LINK = "https://play.google.com/store/apps/details?id=com.dorvinex.moflowers";

    static View openSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.setting_layout).performClick();
        AppStart.idleUntil(() -> true);
        // Discards activities started while switching tabs, so the next getNextStartedActivity
        // reflects only a click on a settings row.
        shadowOf(main).clearNextStartedActivities();
        // Returns the root view of the fragment now in the content container, and the tests search
        // this view for settings rows.
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    static Intent click(MainActivity main, View root, int id) throws Exception {
        root.findViewById(id).performClick();
        AppStart.idleUntil(() -> true);
        // Returns null when the click started no activity, and the logout test relies on that.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingsShowProfileAndSendIntents() throws Exception {
        MainActivity main = AppStart.signIn("Sam Setting", "sam.setting@example.com");
        View root = openSettings(main);
        assertEquals("Sam Setting", text(root, R.id.txtName));
        assertEquals("sam.setting@example.com", text(root, R.id.textEmail));
        assertEquals("0", text(root, R.id.txtPoint));
        assertEquals("+15550100", text(root, R.id.txt_wap));

        Intent rate = click(main, root, R.id.layout_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(LINK, rate.getDataString());

        Intent share = click(main, root, R.id.layout_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        // The WhatsApp row wraps its SENDTO intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = click(main, root, R.id.layou_wap);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent whatsApp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, whatsApp.getAction());
        assertEquals("smsto:+15550100", whatsApp.getDataString());
        assertEquals("com.whatsapp", whatsApp.getPackage());
    }

    @Test
    public void logoutAsksToConfirm() throws Exception {
        MainActivity main = AppStart.signIn("Lou Logout", "lou.logout@example.com");
        View root = openSettings(main);
        // Logout must not start any activity until the user confirms in the dialog.
        assertNull(click(main, root, R.id.layout_logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.r_u_sure_logout), text(dialog.getWindow(), R.id.taxtMessage));
        // Declining closes the dialog but keeps the activity running and the login flag set.
        dialog.findViewById(R.id.txtNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("login", Application.preferences.getIsLogin());

        click(main, root, R.id.layout_logout);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Yes", text(dialog.getWindow(), R.id.txtOk));
        dialog.findViewById(R.id.txtOk).performClick();
        // Accepting starts the Gmail login activity, finishes main, sets the flag to logout and
        // empties the stored name.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GmailLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("logout", Application.preferences.getIsLogin());
        assertEquals("", Application.preferences.getF_UserName());
        // Builds the started login activity from the recorded intent to check that it really
        // renders its sign-in button.
        assertNotNull(Robolectric.buildActivity(GmailLoginActivity.class, next).setup().get()
                .findViewById(R.id.sign_in_button));
    }
}
