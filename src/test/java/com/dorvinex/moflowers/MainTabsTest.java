/*
 * Checks the bottom tab bar of the main screen. Each tab shows its fragment in the content frame,
 * sets the app bar title and is the only label turned pink. assertShown checks all three after
 * every step. Back walks through the tab history, and the main screen finishes only when back is
 * pressed on the Task tab. Reselecting a tab is checked against the fragment back stack count.
 */
package com.dorvinex.moflowers;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dorvinex.moflowers.fragment.GiftvoucherFragment;
import com.dorvinex.moflowers.fragment.MoreappFragment;
import com.dorvinex.moflowers.fragment.SettingFragment;
import com.dorvinex.moflowers.fragment.TaskBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Text colour of the selected tab's label.
     */
    static final int PINK = Color.parseColor("#e594ae");
    static final int[] TABS = {R.id.task_txt, R.id.giftvoucher_txt, R.id.setting_txt, R.id.moreapp_txt};

    static void assertShown(MainActivity main, Class<? extends Fragment> type, String title, int tab) throws Exception {
        AppStart.idleUntil(() -> true);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The shown fragment is used as the failure message, so a wrong screen names itself.
        assertTrue(String.valueOf(shown), type.isInstance(shown) && shown.isVisible());
        assertEquals(title, ((TextView) main.findViewById(R.id.txtAppbar)).getText().toString());
        for (int id : TABS) {
            // Each label must be pink exactly when it is the selected tab, and title tags the
            // failure.
            assertEquals(title, id == tab, ((TextView) main.findViewById(id)).getCurrentTextColor() == PINK);
        }
    }

    static void tap(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        AppStart.idleUntil(() -> true);
    }

    @Test
    public void tabsShowTheirScreensAndBackReturns() throws Exception {
        MainActivity main = AppStart.signIn("Tab User", "tab.user@example.com");
        assertShown(main, TaskBanner.class, "Task", R.id.task_txt);
        tap(main, R.id.giftvoucher_layout);
        assertShown(main, GiftvoucherFragment.class, "Gift Voucher", R.id.giftvoucher_txt);
        tap(main, R.id.setting_layout);
        assertShown(main, SettingFragment.class, "Setting", R.id.setting_txt);
        tap(main, R.id.moreapp_layout);
        assertShown(main, MoreappFragment.class, "More Apps", R.id.moreapp_txt);
        // Back goes over the tabs in the reverse order of opening.
        main.onBackPressed();
        assertShown(main, SettingFragment.class, "Setting", R.id.setting_txt);
        main.onBackPressed();
        assertShown(main, GiftvoucherFragment.class, "Gift Voucher", R.id.giftvoucher_txt);
        main.onBackPressed();
        assertShown(main, TaskBanner.class, "Task", R.id.task_txt);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Back on the first tab finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void reselectingATabReturnsToItsEntry() throws Exception {
        MainActivity main = AppStart.signIn("Tab Again", "tab.again@example.com");
        tap(main, R.id.giftvoucher_layout);
        tap(main, R.id.setting_layout);
        tap(main, R.id.setting_layout);
        // Gift Voucher, Setting and Setting again leave three back stack entries.
        assertEquals(3, main.getSupportFragmentManager().getBackStackEntryCount());
        tap(main, R.id.giftvoucher_layout);
        assertShown(main, GiftvoucherFragment.class, "Gift Voucher", R.id.giftvoucher_txt);
        // Going back to Gift Voucher leaves two entries, one fewer than before.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        // From there one back press returns to Task, and one more finishes the activity.
        assertShown(main, TaskBanner.class, "Task", R.id.task_txt);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
