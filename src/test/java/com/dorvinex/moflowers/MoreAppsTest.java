/*
 * Checks the More Apps list both as a tab of the main screen and as MoreappsActivity. Both go
 * through two shared checks. The first is that the list holds the two rated apps in order, and
 * that clicking a card or its Install text starts a view intent for that app's store page. The
 * second is that, with activity checks on, a click whose link no app can open starts nothing and
 * leaves the screen open. Each check lays the list out by hand so its row views exist.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.MoreappsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.dorvinex.moflowers.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /** Shows the rated apps (appRate 1) and opens the clicked app's link from the card and its Install text. */
    static void listsRatedAppsAndOpensTheirLinks(Activity screen) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.recycler_view1);
        // Waits for the adapter to be set, then lays the list out at 1000 by 2000 so both rows get
        // views.
        idleUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString();
        }
        // The names are compared in list order, so the order is checked too.
        assertEquals(Arrays.asList("Daily Notes", "Step Counter"), Arrays.asList(names));
        // txtReferCode holds the second app's description.
        assertEquals("Count your steps", ((TextView) list.getChildAt(1).findViewById(R.id.txtReferCode)).getText().toString());
        // Both the card and its Install text must start the same view intent for the second app.
        for (int id : new int[]{R.id.cardview1, R.id.txtInstall}) {
            list.getChildAt(1).findViewById(id).performClick();
            Intent link = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dorvinex.steps"), link.getData());
        }
    }

    @Test
    public void moreAppsTabListsRatedAppsAndOpensTheirLinks() throws Exception {
        listsRatedAppsAndOpensTheirLinks(moreAppsTab("eve.moreapps@example.com"));
    }

    /** Signs in and opens the More Apps tab. */
    static MainActivity moreAppsTab(String email) throws Exception {
        MainActivity main = AppStart.signIn("Eve Gray", email);
        main.findViewById(R.id.moreapp_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** On a device where no app opens the links, a tap on the card or its Install text does nothing. */
    static void linkNoAppOpensIsLeftAlone(Activity screen) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.recycler_view1);
        idleUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device without a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Cleared so the null check covers only these clicks.
        shadowOf(screen).clearNextStartedActivities();
        for (int id : new int[]{R.id.cardview1, R.id.txtInstall}) {
            list.getChildAt(0).findViewById(id).performClick();
        }
        // The clicks must neither start anything, throw out of the test nor close the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void linkNoAppOpensIsLeftAloneOnTheTabAndTheScreen() throws Exception {
        linkNoAppOpensIsLeftAlone(moreAppsTab("eve.nolink@example.com"));
        // The same user stays signed in for the standalone screen.
        linkNoAppOpensIsLeftAlone(Robolectric.buildActivity(MoreappsActivity.class).setup().get());
    }

    @Test
    public void moreAppsScreenDoesTheSame() throws Exception {
        AppStart.signIn("Eve Gray", "eve.screen@example.com");
        // The standalone screen sets its own app bar title.
        Activity screen = Robolectric.buildActivity(MoreappsActivity.class).setup().get();
        assertEquals("More Apps", ((TextView) screen.findViewById(R.id.txtAppbarList)).getText().toString());
        listsRatedAppsAndOpensTheirLinks(screen);
    }
}
