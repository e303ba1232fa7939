/*
 * Feedback screen where the user enters a subject and a message; submit sends them as JSON through
 * the shared API service, together with the stored token, unique id and email. A progress dialog
 * stays up while the call runs, and a message dialog shows the server's reply. Around this the
 * screen runs ads from the network named by the app_ads preference: onCreate adds one banner
 * picked at random from four configured ids and, about half the time, requests an interstitial.
 * Closing an interstitial, or failing to load one, starts a 180-second timer whose finish requests
 * another interstitial and starts the timer again, so ads keep coming back until onDestroy cancels
 * the shared static timer.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;

import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotated view fields stay null until ButterKnife.bind runs in onCreate, so nothing may read
 * them before that call.
 */
public class FeddBackActivity extends Activity
{
    private final String TAG = FeddBackActivity.class.getSimpleName();
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.etMessage)
    TextView etMessage;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;
    ProgressDialog progressDialog;
    AdView bannerAd;
    /**
     * True while a Google interstitial request is pending; it stops showFullscrennAdd from
     * starting a second load during that time.
     */
    private boolean mAdIsLoading;
    /**
     * Interstitial used when app_ads is anything other than "fb".
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * com.facebook.ads interstitial, used only when app_ads equals "fb".
     */
    private InterstitialAd interstitialAd;
    /**
     * Static, so every instance of this activity shares one timer; starttimer replaces it and
     * onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws; the
        // fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.feedback_activity);
        // Binding must follow setContentView: it fills the annotated fields and wires the back and
        // submit click handlers, and it fails if a required id is missing from feedback_activity.
        ButterKnife.bind(this);
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so an interstitial is requested on roughly half of the times
        // the screen opens.
        int draw = random.nextInt(2);
        if (draw == 1)
        {
            fullscreenAd();
        }

        txtAppbarList.setText("Feedback");
        Random random1 = new Random();
        int bannerDraw = random1.nextInt(4);
        // The first draw decided only whether an interstitial is shown; reset it so the banner
        // slot depends on bannerDraw alone, which is always 0 to 3.
        draw = 0;
        draw += bannerDraw;
        // A Google banner is built in every case but only attached when app_ads is not "fb"; the
        // fb branches create bannerAd instead.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.BANNER);
        View viewBanner = findViewById(R.id.layoutViewAdd);
        // Each value from 0 to 3 picks the banner id one higher; for example, bannerDraw 2 loads
        // getAdMobBanner3(). Both ad networks read their ids from the same getters.
        if (draw == 0)
        {
            if (Application.preferences.getApp_ads().equals("fb"))
            {
                bannerAd=new AdView(this,Application.preferences.getAdMobBanner1(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }
            else
            {
                adView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        }
        else if (draw == 1)
        {
            if (Application.preferences.getApp_ads().equals("fb"))
            {
                bannerAd=new AdView(this,Application.preferences.getAdMobBanner2(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }
            else
            {
                adView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        }
        else if (draw == 2)
        {
            if (Application.preferences.getApp_ads().equals("fb"))
            {
                bannerAd=new AdView(this,Application.preferences.getAdMobBanner3(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }
            else
            {
                adView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        }
        else if (draw == 3)
        {
            if (Application.preferences.getApp_ads().equals("fb"))
            {
                bannerAd=new AdView(this,Application.preferences.getAdMobBanner4(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }
            else
            {
                adView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        }
        else
        {
            if (Application.preferences.getApp_ads().equals("fb"))
            {
                bannerAd=new AdView(this,Application.preferences.getAdMobBanner5(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }
            else
            {
                adView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // The same app_ads test runs again so that the view added is the one configured above;
        // layoutViewAdd must be a LinearLayout, or the cast throws ClassCastException.
        if (Application.preferences.getApp_ads().equals("fb"))
        {
            ((LinearLayout) viewBanner).addView(bannerAd);
            bannerAd.loadAd();
        }
        else
        {
            ((LinearLayout) viewBanner).addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Only the exact value "fb" selects com.facebook.ads; any other app_ads value selects the
     * Google publisher interstitial.
     */
    private void fullscreenAd()
    {

        if (Application.preferences.getApp_ads().equals("fb"))
        {
            fullscreenAdFB();
        }
        else
        {
            showFullscrennAdd();
        }
    }


    /**
     * nextInt(5) returns 0 to 4, and each value picks the matching full-screen id 1 to 5. The ad
     * is loaded, and onAdLoaded shows it as soon as it is ready.
     */
    private void fullscreenAdFB()
    {
        Random random = new Random();
        int fullscreenIndex = random.nextInt(5);
        if (fullscreenIndex == 0)
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        else if (fullscreenIndex == 1)
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        else if (fullscreenIndex == 2)
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        else if (fullscreenIndex == 3)
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        else
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());

        // Dismissal and load errors both restart the 180-second cycle, but being displayed does
        // not, so the countdown only begins once the ad is gone or never appeared.
        interstitialAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                starttimer(180);
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Ad loaded callback
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * The same random choice among five ids as the fb path. A new PublisherInterstitialAd is built
     * on every call, so the isLoaded test at the bottom sees a fresh object and mAdIsLoading is
     * what really gates the load.
     */
    private void showFullscrennAdd()
    {
        Random random = new Random();
        int fullscreenIndex = random.nextInt(5);
        mInterstitialAd=new PublisherInterstitialAd(this);
        if (fullscreenIndex == 0)
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        else if (fullscreenIndex == 1)
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        else if (fullscreenIndex == 2)
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        else if (fullscreenIndex == 3)
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        else
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());

        // Closing the ad or failing to load it restarts the timer; a successful load shows the ad
        // at once instead of waiting for a later trigger.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                starttimer(180);

            }

            @Override
            public void onAdLoaded()
            {
                // The flag is cleared before the ad is shown, so a later call can request again
                // even if show is never reached.
                mAdIsLoading = false;
                // Show the ad only if it is present and fully loaded.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                mAdIsLoading = false;
                starttimer(180);
            }
        });
        // mAdIsLoading is set here and cleared once the ad loads or fails, so calls made while a
        // request is pending skip loading.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded())
        {
            mAdIsLoading = true;
            PublisherAdRequest adRequest =
                    new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Counts down in one-second ticks, so 180 finishes after 180000 ms. seconds * 1000 is int
     * arithmetic, so only values up to about 2.1 million seconds fit without overflow.
     */
    public void starttimer(int seconds)
    {
        // The timer is held in a static field and replaced on each call; an earlier timer is
        // cancelled first.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Splits the remaining milliseconds into parts; for example, 125000 ms gives sec
                // 5, min 2 and hour 0.
                long sec = (millisUntilFinished / 1000) % 60;
                long min = (millisUntilFinished / 1000 / 60) % 60;
                long hour = millisUntilFinished / 1000 / 3600;


            }

            public void onFinish()
            {
                // The load started here also calls starttimer from its close or error callbacks;
                // every call cancels the running timer first, so only the newest timer keeps
                // counting.
                fullscreenAd();
                starttimer(180);

            }
        };
        countDownTimer.start();
    }
    @OnClick(R.id.imgBackList)
    public void backClick()
    {
        // Closing the screen leads to onDestroy, which cancels the shared timer.
        finish();
    }

    @OnClick(R.id.txtSubmit)
    public void onclickSubmit()
    {
        // Both fields must be non-empty. Only length is checked, so text made only of spaces
        // counts as filled in.
        if (etMessage.getText().toString().length() > 0 && etSubject.getText().toString().length() > 0)
        {
            sendReview();
        }
        else
        {
            // A failed check reuses layout_dialog with a fixed message, and its OK button only
            // dismisses it.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText("Fill All Field");
            dialog.show();
            TextView txtok = (TextView) dialog.findViewById(R.id.txtOk);
            txtok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }
    }

    private void sendReview()
    {
        // With no network, no request is sent and a connection message is shown instead. With a
        // network, the progress dialog stays up until a Retrofit callback hides it.
        if (NetworkConnection.isNetworkAvailable(getApplicationContext()))
        {
            showProgressDialog();
            // The body carries the stored token, unique id and email plus the two text fields,
            // sent as application/json in UTF-8.
            JSONObject json = new JSONObject();
            try
            {
                json.put("token", Application.preferences.getToken());
                json.put("uniqueId", Application.preferences.getUniqueId());
                json.put("subject", etSubject.getText().toString());
                json.put("description", etMessage.getText().toString());
                json.put("emailId", Application.preferences.getEmail());
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                // enqueue runs the call in the background, and on Android Retrofit delivers the
                // callbacks on the main thread, so they can show dialogs.
                RetroClient.getApiService().getSupport(requestBody).enqueue(new Callback<String>()
                {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response)
                    {
                        hideProgressDialog();
                        // Retrofit returns a null body for a non-2xx status, and in that case no
                        // dialog is shown; the progress dialog has already been hidden.
                        if (response.body() != null)
                            parseResponce(response.body());

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t)
                    {
                        hideProgressDialog();
                        // A transport failure shows the connection message with response false, so
                        // OK dismisses the dialog and the screen stays open.
                        showresponsedilog(false, getString(R.string.check_connection));
                    }
                });


            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtok = (TextView) dialog.findViewById(R.id.txtOk);
            txtok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Expects an object with a boolean "response" and a string "message". optBoolean returns false
     * when the key is missing, so a reply without it never closes the screen.
     */
    private void parseResponce(String body)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(body);
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            showresponsedilog(response, message);
        }
        catch (JSONException e)
        {
            // A body that is not valid JSON is only logged, and the user sees no dialog.
            e.printStackTrace();
        }
    }

    /**
     * When response is true, OK also finishes the activity, so a successful submission returns to
     * the previous screen; otherwise OK only dismisses.
     */
    private void showresponsedilog(final boolean response, String message)
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        taxtMessage.setText(message);
        dialog.show();
        TextView txtok = (TextView) dialog.findViewById(R.id.txtOk);
        txtok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (response)
                    finish();
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a new dialog on every call and replaces the field. The dialog cannot be cancelled or
     * closed by touching outside it, so only hideProgressDialog removes it.
     */
    public void showProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Dismissing can throw IllegalArgumentException if the window is already gone. Every exception
     * is caught, and finally clears the field, so a second call does nothing.
     */
    public void hideProgressDialog()
    {
        try
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        catch (Exception ex)
        {

        }
        finally
        {
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops onFinish from requesting ads after the screen is gone. Because the
        // field is static, this also stops a timer started by another instance.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
