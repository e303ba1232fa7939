/*
 * Drives four earning tasks of the main screen under Robolectric and checks each credit through
 * the point total in the header and through the dialog or toast the app shows. Each test signs in
 * a fresh user with AppStart.signIn, clicks a task button and builds the next activity from the
 * intent that main started. Timed steps are advanced by idling the main looper for set seconds,
 * and waits on other work go through AppStart.idleUntil with a condition. The install test also
 * lets real time pass, and the @After hook cancels the static TodayOfferActivi.timer so it does
 * not run on into later tests.
 */
package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.ColorQuizActivity;
import com.dorvinex.moflowers.activity.TodayOfferActivi;
import com.dorvinex.moflowers.activity.WatchVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarnTasksTest {

    @After
    public void stopInstallWatch() {
        // The timer is static and is only set once the offer screen has run, so it is null in
        // tests that never open that screen.
        if (TodayOfferActivi.timer != null) {
            TodayOfferActivi.timer.cancel();
        }
    }

    @Test
    public void dailyCheckInCreditsOnceADayAndNeedsTheNetwork() throws Exception {
        MainActivity main = AppStart.signIn("Check In", "daily.checkin@example.com");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the check-in click must stop at the connection dialog and credit
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnDailyCheckIn).performClick();
        assertEquals(main.getString(R.string.check_connection), dialogMessage());
        shadowOf(cm).setActiveNetworkInfo(network);

        // The latest dialog from before the click is passed in, so the wait can tell the new
        // result dialog from the old one.
        clickAndWait(main, R.id.btnDailyCheckIn, ShadowDialog.getLatestDialog());
        assertEquals("10 credits added for Daily Check In", dialogMessage());
        assertEquals("10", header(main));

        // A second check-in on the same day shows the finished message, and the header stays at
        // 10.
        clickAndWait(main, R.id.btnDailyCheckIn, ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.your_today_task_finished), dialogMessage());
        assertEquals("10", header(main));
    }

    @Test
    public void colourQuizCreditsRightAnswersOnlyAndEndsAtTheLimit() throws Exception {
        final MainActivity main = AppStart.signIn("Quiz Taker", "colour.quiz@example.com");
        main.findViewById(R.id.btnQuiz).performClick();
        // The quiz screen is built from the intent that main started, so it gets the same extras
        // as a real launch.
        ColorQuizActivity quiz = Robolectric.buildActivity(ColorQuizActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView choose = quiz.findViewById(R.id.chooseBtn);
        TextView verdict = quiz.findViewById(R.id.txtRightAns);

        // The choose button starts disabled and becomes usable only after 15 seconds of looper
        // time.
        assertFalse(choose.isEnabled());
        idle(15);
        assertTrue(choose.isEnabled());
        choose.performClick();
        // Tapping choose with no tile picked only shows a toast.
        assertEquals("Select your Ans", ShadowToast.getTextOfLatestToast());

        idle(15);
        String right = askedColour(quiz);
        // Picks a tile that is surely wrong: Red, or Blue when the asked colour is Red.
        quiz.findViewById(tile(quiz, right.equals("Red") ? "Blue" : "Red")).performClick();
        choose.performClick();
        assertEquals("Your Ans is Wrong : ", verdict.getText().toString());
        // A wrong answer leaves the header at 0 even after five more seconds.
        idle(5);
        assertEquals("0", header(main));

        for (int round = 1; round <= 3; round++) {
            idle(15);
            quiz.findViewById(tile(quiz, askedColour(quiz))).performClick();
            choose.performClick();
            assertEquals("Your Ans is : Right ", verdict.getText().toString());
            // Each right answer adds 2, so the expected header is 2, 4 and 6 after rounds 1, 2 and
            // 3.
            final String balance = String.valueOf(2 * round);
            AppStart.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return header(main).equals(balance);
                }
            });
            assertEquals("2 credits added for Quiz", ShadowToast.getTextOfLatestToast());
            assertFalse(quiz.isFinishing());
            idle(5);
        }
        // After the third credited round, the quiz closes itself.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void installingTheOfferedAppIsFoundAndCredited() throws Exception {
        final MainActivity main = AppStart.signIn("App Installer", "offer.install@example.com");
        main.findViewById(R.id.btnTodayOffer).performClick();
        TodayOfferActivi offer = Robolectric.buildActivity(TodayOfferActivi.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewGroup) offer.findViewById(R.id.layoutViewAdd)).getChildAt(0).performClick();
        idle(1);
        assertTrue(offer.isFinishing());
        // Thread.sleep lets wall-clock time pass, which idling the looper does not. With nothing
        // installed yet, no credit or toast may appear.
        Thread.sleep(300);
        idle(1);
        assertEquals("0", header(main));
        assertNull(ShadowToast.getLatestToast());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.offered";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registering the package with the shadow package manager makes it look installed, and the
        // offer screen is expected to detect it and credit 20.
        shadowOf(main.getPackageManager()).installPackage(info);
        AppStart.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return header(main).equals("20");
            }
        });
        assertEquals("20 credits added for App Install", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingTheRewardedVideoIsCredited() throws Exception {
        final MainActivity main = AppStart.signIn("Video Watcher", "hot.video@example.com");
        main.findViewById(R.id.btnHotOffer).performClick();
        final Activity video = Robolectric.buildActivity(WatchVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5 credits added for Watch Video".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(video.isFinishing());
        // The header is checked only after main is resumed, once the video screen has closed.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("5", header(main));
    }

    /**
     * Clicks a button, then waits until the latest dialog is one other than before and is not a
     * ProgressDialog. That is the result dialog rather than the loading one.
     */
    private static void clickAndWait(MainActivity main, int id, final Dialog before) throws Exception {
        // One second of looper time passes first, ahead of the click.
        idle(1);
        main.findViewById(id).performClick();
        AppStart.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != before && !(latest instanceof ProgressDialog);
            }
        });
    }

    /**
     * Reads the message of the latest dialog. That dialog must have a taxtMessage view, or this
     * throws.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }

    private static String header(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtPoint)).getText().toString();
    }

    /**
     * Strips the fixed question text, so "Select Green Color from below list." gives "Green".
     */
    private static String askedColour(Activity quiz) {
        String question = ((TextView) quiz.findViewById(R.id.textQuestion)).getText().toString();
        return question.replace("Select ", "").replace(" Color from below list.", "");
    }

    /**
     * Maps a colour to its tile id by name, so "Red" looks up btnRed. getIdentifier returns 0 when
     * no such id exists.
     */
    private static int tile(Activity quiz, String colour) {
        return quiz.getResources().getIdentifier("btn" + colour, "id", quiz.getPackageName());
    }

    /**
     * Advances the main looper's clock by the given seconds, running everything that falls due in
     * that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
