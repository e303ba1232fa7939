/*
 * Checks that each listed screen and fragment makes one full-screen ad request per three-minute
 * cycle and none once it is closed, under both the "fb" and the "admob" ad settings. For each one,
 * checkCycles calls its public starttimer(int) by reflection. interstitialsRequestedWithin then
 * drives Robolectric's main looper one message at a time, counting Runnables created inside
 * InterstitialAd.loadAd or PublisherInterstitialAd.loadAd. The screen is then closed, and the same
 * count over three more cycles must be zero. The main looper and the signed-in MainActivity are
 * shared by all checks, so a message left queued beyond one window runs during a later check.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.dorvinex.moflowers.activity.ColorQuizActivity;
import com.dorvinex.moflowers.activity.CreaditHistoyActivity;
import com.dorvinex.moflowers.activity.FeddBackActivity;
import com.dorvinex.moflowers.activity.FriendListActivity;
import com.dorvinex.moflowers.activity.GiftWoucherActivty;
import com.dorvinex.moflowers.activity.InvieAndEarnActivity;
import com.dorvinex.moflowers.activity.MoreappsActivity;
import com.dorvinex.moflowers.activity.PrivacyPolicyActivity;
import com.dorvinex.moflowers.activity.SpinActivity;
import com.dorvinex.moflowers.activity.TodayOfferActivi;
import com.dorvinex.moflowers.fragment.CreaditHistoyFragment;
import com.dorvinex.moflowers.fragment.GiftCardHistoryFragmnet;
import com.dorvinex.moflowers.fragment.GiftCrdFragment;
import com.dorvinex.moflowers.fragment.SettingFragment;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that repeat a full-screen ad every three minutes: one interstitial is requested a
 * cycle, on either ad network, and none once the screen is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCycleTest {

    /**
     * Three minutes; starttimer receives it as 180 seconds.
     */
    private static final long CYCLE_MS = 180_000;

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(ColorQuizActivity.class,
            CreaditHistoyActivity.class, FeddBackActivity.class, FriendListActivity.class, GiftWoucherActivty.class,
            InvieAndEarnActivity.class, MoreappsActivity.class, PrivacyPolicyActivity.class, SpinActivity.class,
            TodayOfferActivi.class);

    @Test
    public void eachScreenRequestsOneInterstitialACycleUntilItCloses() throws Exception {
        final MainActivity main = AppStart.signIn("Ad Watcher", "ads.watch@example.com");
        // Each screen is checked once per ad setting, so the screen list runs twice.
        for (String network : new String[]{"fb", "admob"}) {
            Application.preferences.setApp_ads(network);
            for (Class<? extends Activity> type : SCREENS) {
                // Every screen type gets the same extras, whether or not it reads them.
                Intent intent = new Intent(main, type).putExtra("privacy", "privacy").putExtra("cardType", "0")
                        .putExtra("imgurl", "").putExtra("point", "50").putExtra("giftcardId", "1");
                // setup() takes the activity through create, start and resume, so its lifecycle
                // callbacks have run before the timer starts.
                final ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                checkCycles(type.getSimpleName() + " on " + network, screen.get(), new Runnable() {
                    @Override
                    public void run() {
                        // Closing walks the activity back through pause, stop and destroy.
                        screen.pause().stop().destroy();
                    }
                });
            }
            for (Fragment fragment : new Fragment[]{new GiftCrdFragment(), new GiftCardHistoryFragmnet(),
                    new CreaditHistoyFragment()}) {
                // Fragments are hosted in the shared MainActivity. Replacing one with a
                // SettingFragment is what closes it.
                main.replaceFragment(fragment, fragment.getClass().getSimpleName());
                checkCycles(fragment.getClass().getSimpleName() + " on " + network, fragment, new Runnable() {
                    @Override
                    public void run() {
                        main.replaceFragment(new SettingFragment(), SettingFragment.class.getSimpleName());
                    }
                });
            }
        }
    }

    /** Starts the screen's ad timer, counts three cycles, closes the screen and counts again. */
    private static void checkCycles(String screen, Object owner, Runnable close) throws Exception {
        // Running the messages that are already due keeps startup work out of the counted window.
        shadowOf(getMainLooper()).idle();
        // getMethod finds public methods only, so a screen without a public starttimer(int) fails
        // here with NoSuchMethodException.
        Method starttimer = owner.getClass().getMethod("starttimer", int.class);
        starttimer.invoke(owner, (int) (CYCLE_MS / 1000));
        // Three cycles take 540000 ms. The extra 30000 ms lets a load posted shortly after the
        // third tick still be counted.
        assertEquals(screen, 3, interstitialsRequestedWithin(3 * CYCLE_MS + 30_000));
        close.run();
        shadowOf(getMainLooper()).idle();
        assertEquals(screen + ", closed", 0, interstitialsRequestedWithin(3 * CYCLE_MS));
    }

    /** Runs the main looper a message at a time for the given span, counting interstitial loads. */
    private static int interstitialsRequestedWithin(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        int loads = 0;
        // The head is read again on every pass, because running a task can post new messages. The
        // loop ends when the queue is empty or its earliest message falls after end.
        for (Message next = head(); next != null && next.getWhen() <= end; next = head()) {
            Runnable callback = next.getCallback();
            // A Runnable created inside a method reports that method through getEnclosingMethod.
            // Messages without a callback, or created in other code, are run but not counted.
            Method posted = callback == null ? null : callback.getClass().getEnclosingMethod();
            if (posted != null && posted.getName().equals("loadAd")
                    && (posted.getDeclaringClass() == InterstitialAd.class
                    || posted.getDeclaringClass() == PublisherInterstitialAd.class)) {
                loads++;
            }
            // On Robolectric's paused looper, this moves the clock to the message's time before
            // running it, so the span passes without real waiting.
            shadowOf(getMainLooper()).runOneTask();
        }
        return loads;
    }

    private static Message head() {
        try {
            // mMessages is the private head of the queue's time-ordered message list. It is read
            // by reflection because the queue offers no public peek.
            Field messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
            return (Message) messages.get(getMainLooper().getQueue());
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of being read as an empty queue.
            throw new AssertionError(e);
        }
    }
}
