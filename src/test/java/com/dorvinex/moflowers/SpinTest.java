/*
 * Robolectric tests of the spin wheel screen, with native graphics so the wheel can be drawn to a
 * bitmap. open starts the spin activity from the main screen's games button. spinOnce presses
 * play, lets five seconds of main-looper time pass and reads the points from the latest dialog.
 * When those points are above zero, it waits until the stored spin count changes. slotUnderPointer
 * draws the wheel and maps the pixel colour under the pointer to a configured value through
 * SLOT_VALUE. The tests cover a credited spin, offline and failed requests, the daily limit and
 * prizes set through preferences.
 */
package com.dorvinex.moflowers;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinex.moflowers.activity.SpinActivity;
import com.dorvinex.moflowers.retrofit.ApiService;
import com.dorvinex.moflowers.retrofit.RetroClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinTest {

    /** Spin values shown clockwise from the top slot, as indexes into the spin_value setting. */
    private static final int[] SLOT_VALUE = {0, 11, 1, 10, 2, 9, 3, 8, 4, 7, 5, 6};

    @Test
    public void spinLandsOnASlotAndCreditsItsPoints() throws Exception {
        SpinActivity spin = openSpin("Wheel Spinner", "wheel.spin@example.com");
        int points = spinOnce(spin);
        // The dialog's points must equal the value drawn under the pointer, so the result shown
        // agrees with where the wheel stopped.
        assertEquals(slotUnderPointer(spin) + " Points", spinDialogPoints());
        assertEquals(points + " credits added for Spin & Win", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(points), header(spin));
    }

    @Test
    public void offlineTheSpinIsNotCredited() throws Exception {
        SpinActivity spin = openSpin("Offline Spinner", "wheel.offline@example.com");
        ConnectivityManager cm = (ConnectivityManager) spin.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        spin.findViewById(R.id.play).performClick();
        idle(5);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The check-connection message is expected in the dialog shown just before the latest one.
        assertEquals(spin.getString(R.string.check_connection), text(shown.get(shown.size() - 2), R.id.taxtMessage));
        assertEquals("0", header(spin));
        // The stored spin count stays "0", so the offline spin was not recorded.
        assertEquals("0", Application.preferences.getSpin());
    }

    @Test
    public void atTheSpinLimitTheWheelIsRefused() throws Exception {
        SpinActivity spin = openSpin("Limit Spinner", "wheel.limit@example.com");
        int total = 0;
        // Spins until the stored count reads "5" or 40 tries have run, summing the points; the
        // header must then equal that sum.
        for (int i = 0; i < 40 && !"5".equals(Application.preferences.getSpin()); i++) {
            total += spinOnce(spin);
        }
        assertEquals(String.valueOf(total), header(spin));
        Dialog last = ShadowDialog.getLatestDialog();
        spin.findViewById(R.id.play).performClick();
        // At the limit the click shows a new dialog at once, before any idling, carrying the
        // finished message.
        assertTrue(ShadowDialog.getLatestDialog() != last);
        assertEquals("Your today task finish.", text(ShadowDialog.getLatestDialog(), R.id.taxtMessage));
        // Letting time pass afterwards must not change the header, so no spin ran.
        idle(5);
        assertEquals(String.valueOf(total), header(spin));
    }

    @Test
    public void belowEightyPercentOfTheLimitOnlySmallPrizesAboveAnySlot() throws Exception {
        MainActivity main = AppStart.signIn("Prize Spinner", "wheel.prize@example.com");
        // With six slots at 10 and six at 1 and a fresh count, the expected prize is 1.
        Application.preferences.setSpinValue("10,10,10,10,10,10,1,1,1,1,1,1");
        assertEquals(1, spinOnce(open(main)));
        Application.preferences.setSpinValue("12,12,12,12,12,12,12,12,12,12,12,12");
        // A count of 4 out of the 5 where the limit test stops is 80% of the limit; with every
        // slot at 12, a prize of 12 is then expected.
        Application.preferences.setSpin("4");
        SpinActivity spin = open(main);
        assertEquals(12, spinOnce(spin));
        assertEquals("12 credits added for Spin & Win", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpinTheServerNeverGetsIsReported() throws Exception {
        MainActivity main = AppStart.signIn("Lost Spinner", "wheel.lost@example.com");
        Application.preferences.setSpinValue("1,1,1,1,1,1,1,1,1,1,1,1");
        final SpinActivity spin = open(main);
        // Sets RetroClient's private static apiService by reflection to a service aimed at an
        // unreachable local port, so the spin request fails.
        Field service = RetroClient.class.getDeclaredField("apiService");
        service.setAccessible(true);
        service.set(null, new Retrofit.Builder().baseUrl("http://localhost:1/")
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(ApiService.class));
        try {
            spin.findViewById(R.id.play).performClick();
            idle(5);
            // Waits for the check-connection toast that follows the failed request.
            AppStart.idleUntil(() -> spin.getString(R.string.check_connection).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("0", header(spin));
        } finally {
            // Clears the field whether or not the assertions pass, so the failing service does not
            // outlive this test.
            service.set(null, null);
        }
    }

    private static SpinActivity openSpin(String name, String email) throws Exception {
        return open(AppStart.signIn(name, email));
    }

    private static SpinActivity open(MainActivity main) {
        main.findViewById(R.id.btnGames).performClick();
        // Builds the started spin activity from the recorded intent, since the test must create
        // that activity itself.
        return Robolectric.buildActivity(SpinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Spins once, waits for the server's answer when the slot has points, returns them. */
    private static int spinOnce(final SpinActivity spin) throws Exception {
        // Captured before the click; a later change in the stored count marks the server's answer.
        final String spins = Application.preferences.getSpin();
        spin.findViewById(R.id.play).performClick();
        idle(5);
        // For example "7 Points" becomes 7; any text that is not a number throws
        // NumberFormatException.
        int points = Integer.parseInt(spinDialogPoints().replace(" Points", ""));
        // With zero points nothing is awaited.
        if (points > 0) {
            AppStart.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !Application.preferences.getSpin().equals(spins);
                }
            });
        }
        return points;
    }

    private static String slotUnderPointer(SpinActivity spin) {
        View wheel = spin.findViewById(R.id.luckyWheel);
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        // Samples the centre column a quarter of the way down from the top.
        int colour = bitmap.getPixel(wheel.getWidth() / 2, wheel.getHeight() / 4);
        String[] values = Application.preferences.getSpinValue().split(",");
        for (int i = 0; i < SLOT_VALUE.length; i++) {
            // Colour resources spin_1 to spin_12 follow slot order. The first colour that matches
            // picks the slot, and SLOT_VALUE turns that slot into an index in the comma-separated
            // setting.
            int id = spin.getResources().getIdentifier("spin_" + (i + 1), "color", spin.getPackageName());
            if (spin.getResources().getColor(id) == colour) {
                return values[SLOT_VALUE[i]];
            }
        }
        // Reached when the sampled colour matches no slot colour.
        throw new AssertionError("no slot under the pointer");
    }

    private static String spinDialogPoints() {
        return text(ShadowDialog.getLatestDialog(), R.id.txtPoint);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String header(SpinActivity spin) {
        return ((TextView) spin.findViewById(R.id.txtPoint)).getText().toString();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds, running any task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
