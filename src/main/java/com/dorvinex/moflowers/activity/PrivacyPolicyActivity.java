/*
 * Shows either the privacy policy or the terms page from a bundled HTML asset in a full-screen,
 * untitled window, and shows the user's net balance in the app bar. onCreate attaches one banner
 * ad and, half of the time, requests an interstitial. The ad provider is chosen by the app_ads
 * preference: "fb" means Facebook Audience Network and anything else means Google. For both
 * providers the unit ID is picked at random from the stored preference IDs. When an interstitial
 * is closed or fails, starttimer begins a 180-second countdown whose finish requests another
 * interstitial and starts the countdown again. The ads therefore keep repeating while that chain
 * runs, and the current countdown sits in a static field.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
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
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;

import java.util.Random;

public class PrivacyPolicyActivity  extends Activity {
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    /**
     * Set to true when a Google interstitial request is sent, and checked before another request
     * is sent in showFullscrennAdd.
     */
    private boolean mAdIsLoading;
    private PublisherInterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    AdView bannerAdView;
    /**
     * Static, so one reference is shared by every instance of this activity; each starttimer call
     * overwrites it with the newest countdown.
     */
    public static CountDownTimer countDownTimer;

    private final String TAG = PrivacyPolicyActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.privacy_policy);
        ButterKnife.bind(this);
        txtPoint.setText(Application.preferences.getNetBalance());
        // nextInt(2) returns 0 or 1, so an interstitial is requested on about half of the openings
        // of this screen.
        int random2 = new Random().nextInt(2);

        if(random2==1){
            fullscreenAd();
        }


        // random falls in 0..3 and selects which stored banner ID is used, e.g. 2 leads to
        // getAdMobBanner3.
        int random = 0 + new Random().nextInt(4);
        // The Google view is always built and sized here, but it is only given an ID and attached
        // when the provider is not "fb".
        com.google.android.gms.ads.AdView googlemMobViews = new com.google.android.gms.ads.AdView(PrivacyPolicyActivity.this);
        googlemMobViews.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        View adContainer = findViewById(R.id.layoutViewAdd);

        if (random == 0) {

            // The same preference getters supply the unit ID for both providers; only the kind of
            // view that receives it changes.
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googlemMobViews.setAdUnitId(Application.preferences.getAdMobBanner1());
            }

        } else if (random == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googlemMobViews.setAdUnitId(Application.preferences.getAdMobBanner2());
            }

        } else if (random == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googlemMobViews.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else  if(random == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googlemMobViews.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        }
        else{
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googlemMobViews.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // Repeats the provider check so that the view attached is the one configured above;
        // layoutViewAdd is cast to LinearLayout, so the layout must declare it as one.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adContainer).addView(bannerAdView);
            bannerAdView.loadAd();
        }
        else{
            ((LinearLayout) adContainer).addView(googlemMobViews);
            googlemMobViews.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }


          // The caller must pass a "privacy" string extra. If it is missing, getExtras or
          // getString yields null and this call throws. A value equal to "privacy" in any letter
          // case loads privacy.html, and any other value loads tearms.html.
          if(getIntent().getExtras().getString("privacy").equalsIgnoreCase("privacy")){
            txtAppbarList.setText("Privacy Policy");
            webView.loadUrl("file:///android_asset/privacy.html");
        }
        else{
            txtAppbarList.setText("Terms & Conditions");
            webView.loadUrl("file:///android_asset/tearms.html");
        }
    }
    /**
     * Single entry point for interstitials, used by onCreate and by each countdown finish; routes
     * on the same app_ads value as the banner.
     */
    private void fullscreenAd() {

        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {
        // nextInt(5) gives 0..4, mapped to full-screen IDs 1..5; for example, 4 falls to the else
        // branch and uses getAdMobFulScreen5.
        int random = new Random().nextInt(5);
        if (random == 0) {
            interstitialAd = new InterstitialAd(PrivacyPolicyActivity.this, Application.preferences.getAdMobFulScreen1());
        } else if (random == 1) {
            interstitialAd = new InterstitialAd(PrivacyPolicyActivity.this, Application.preferences.getAdMobFulScreen2());
        } else if(random == 2) {
            interstitialAd = new InterstitialAd(PrivacyPolicyActivity.this, Application.preferences.getAdMobFulScreen3());
        }else if(random == 3) {
            interstitialAd = new InterstitialAd(PrivacyPolicyActivity.this, Application.preferences.getAdMobFulScreen4());
        }else{
            interstitialAd = new InterstitialAd(PrivacyPolicyActivity.this, Application.preferences.getAdMobFulScreen5());
        }

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Loading runs asynchronously; display happens only from onAdLoaded above.
        interstitialAd.loadAd();

    }

    private void showFullscrennAdd() {

        int random = new Random().nextInt(5);
        // A fresh ad object is created on every call, and its unit ID must be set before loadAd.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (random == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (random == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if(random == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        }else if(random == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else{
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                starttimer(180);
            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // Shows the ad only if the field still holds an ad that reports itself loaded.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;

                starttimer(180);
            }
        });
        // A request is sent only when the flag is not yet set and this ad object is not already
        // loaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    public void starttimer(int time) {


        // time is given in seconds and converted to milliseconds, with a tick every second;
        // starttimer(180) counts down 180000 ms.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into parts; for example, 125000 gives 0 hours,
                // 2 minutes and 5 seconds.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = (millisUntilFinished / (1000 * 60 * 60));

            }

            @Override
            public void onFinish() {
                // When the countdown ends, another interstitial is requested and a new 180-second
                // countdown replaces the static reference.
                fullscreenAd();
                starttimer(180);
            }

        }.start();


    }



    /**
     * Wired to the back image through the binding class; closing the activity returns to the
     * previous screen.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (bannerAdView != null) bannerAdView.destroy();
    }
}
