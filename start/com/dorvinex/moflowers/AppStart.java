package com.dorvinex.moflowers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvinex.moflowers.backend.BackendServer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android runs it when the user taps the icon, with Robolectric as the host:
 * the server stand-in runs in-process, the manifest's launcher activity opens, the sign-in is
 * answered with the account given as -Daccount="Name <email>" (as the account chooser would), and
 * the Task tab that follows is printed and saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        String account = System.getProperty("account", "Ann Lee <ann@example.com>");
        int open = account.indexOf('<');
        String name = open < 0 ? "" : account.substring(0, open).trim();
        String email = open < 0 ? account.trim() : account.substring(open + 1, account.indexOf('>')).trim();
        MainActivity main = signIn(name, email);
        View screen = main.getWindow().getDecorView();
        System.out.println("Screen: " + visibleTexts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Opens the launcher activity, signs in with the given account and returns the MainActivity
     * that opens, once registration has answered (its progress dialog is closed).
     */
    public static MainActivity signIn(String name, String email) throws Exception {
        Activity login = launch();
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(login).getNextStartedActivityForResult();
        Intent picked = new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, name)
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, email);
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog shown = ShadowDialog.getLatestDialog();
                return !(shown instanceof ProgressDialog) || !shown.isShowing();
            }
        });
        return main;
    }

    /** Starts the server stand-in and opens the activity that the manifest names as launcher. */
    public static Activity launch() throws Exception {
        BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds: the server answers on another thread. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the app did not get there in 5 s");
    }

    /** The texts a person sees on the screen, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
