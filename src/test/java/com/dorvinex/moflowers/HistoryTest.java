/*
 * Checks that a daily check-in appears in the credit history, both in CreaditHistoyActivity opened
 * from the Setting tab and in CreaditHistoyFragment placed in the main screen. It also checks
 * that, offline, the history screen shows the connection dialog and loads no list. checkedIn gives
 * each user a 10-point credit first. rows lays the list out so its row views exist before their
 * texts are read through AppStart.visibleTexts.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.CreaditHistoyActivity;
import com.dorvinex.moflowers.fragment.CreaditHistoyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.dorvinex.moflowers.AppStart.idleUntil;
import static com.dorvinex.moflowers.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    static MainActivity checkedIn(String email) throws Exception {
        final MainActivity main = AppStart.signIn("Cara Dee", email);
        main.findViewById(R.id.btnDailyCheckIn).performClick();
        // The header reaching 10 marks the check-in as credited.
        idleUntil(() -> "10".equals(((TextView) main.findViewById(R.id.txtPoint)).getText().toString()));
        // Closes the result dialog with its OK button before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        return main;
    }

    static List<String> rows(final ListView list) throws Exception {
        idleUntil(() -> list.getAdapter() != null);
        // Robolectric creates no child views for an unmeasured list, so a fixed 1000 by 2000
        // layout is forced before reading.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return visibleTexts(list);
    }

    @Test
    public void creditHistoryListsTheDailyCheckIn() throws Exception {
        MainActivity main = checkedIn("cara.credits@example.com");
        main.findViewById(R.id.setting_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_credithistory).performClick();
        Activity history = Robolectric.buildActivity(CreaditHistoyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Credit History", ((TextView) history.findViewById(R.id.txtAppbarList)).getText().toString());
        List<String> rows = rows((ListView) history.findViewById(R.id.listView));
        // The row's texts begin with the task name and hold the amount 10.0 in third place. Three
        // texts in all means a single row.
        assertEquals("Daily Check In", rows.get(0));
        assertEquals("10.0", rows.get(2));
        assertEquals(3, rows.size());
    }

    @Test
    public void creditHistoryFragmentListsTheSameCredits() throws Exception {
        MainActivity main = checkedIn("cara.fragment@example.com");
        // The fragment is swapped into main directly rather than through a tab.
        main.replaceFragment(new CreaditHistoyFragment(), CreaditHistoyFragment.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = rows((ListView) main.findViewById(R.id.listView));
        assertEquals("Daily Check In", rows.get(0));
        assertEquals("10.0", rows.get(2));
    }

    @Test
    public void offlineCreditHistoryAsksToCheckTheConnection() throws Exception {
        MainActivity main = AppStart.signIn("Cara Dee", "cara.offline@example.com");
        // The network is off before the screen is built, so its first load meets the connection
        // check.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity history = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.check_connection),
                ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString());
        // No adapter was set, so no history was loaded.
        assertTrue(((ListView) history.findViewById(R.id.listView)).getAdapter() == null);
    }
}
