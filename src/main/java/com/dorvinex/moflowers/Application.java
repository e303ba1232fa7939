/*
 * Runs once per process before any activity: it stores itself as a static instance, creates the
 * shared Preferences that other classes read through the static field, and starts OneSignal so
 * notifications received while the app is in the foreground still show as notifications.
 */
package com.dorvinex.moflowers;

import com.dorvinex.moflowers.utils.Preferences;
import com.onesignal.OneSignal;

public class Application extends android.app.Application {
    private static final String TAG = Application.class.getSimpleName();
    public static Preferences preferences;
    public static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    private static Application appInstance;

    public static synchronized Application getInstance() {
        return appInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        appInstance = this;
        // Code that reads Application.preferences depends on this assignment having already run.
        preferences = new Preferences(getApplicationContext());
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    public enum TrackerName {
        APP_TRACKER, GLOBAL_TRACKER
    }

}
