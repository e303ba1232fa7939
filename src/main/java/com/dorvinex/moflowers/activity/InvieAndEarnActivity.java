/*
 * Shows the invite-and-earn screen: the user's balance, invitation code and referral notice come
 * from Application.preferences, and taps on the code, the share button and the back arrow copy the
 * code, open a share chooser or close the screen. It also places one banner ad and, on about half
 * of the openings, starts a cycle of full-screen ads. The stored ad provider decides whether
 * Facebook Audience Network or Google Mobile Ads classes are used. Each ad takes one of several
 * unit ids from preferences at random. After an interstitial closes or fails to load, starttimer
 * waits 180 seconds and then requests the next one.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.fragment.TaskBanner;

import java.util.Random;

public class InvieAndEarnActivity extends Activity {

    private final String TAG = InvieAndEarnActivity.class.getSimpleName();

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtInviteCode)
    TextView txtInviteCode;
    @BindView(R.id.btnInviteYourFriend)
    TextView btnInviteYourFriend;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    @BindView(R.id.layoutViewAdd)
    View layoutViewAdd;
    @BindView(R.id.txtPoint)
    TextView txtPoint;

    /**
     * Facebook banner, assigned only when the stored provider is "fb"; the Google banner is a
     * local in onCreate instead.
     */
    AdView bannerAdView;
    private boolean mAdIsLoading;
    /**
     * Google interstitial used by showFullscrennAdd; every call replaces it with a new instance.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial used by fullscreenAdFB; every call replaces it with a new instance.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Static, so one reference is shared by all instances of this activity; each starttimer call
     * overwrites it with the timer it just started.
     */
    public static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invite_and_earn);
        // Fills the @BindView fields and attaches the @OnClick methods, so it has to follow
        // setContentView and precede every use of txtPoint and the other views below.
        ButterKnife.bind(this);

        txtPoint.setText(Application.preferences.getNetBalance());
        txtAppbarList.setText("Invite and Earn");
        // The credit amount is read from preferences, while the 500-credit threshold and the 5%
        // figure are fixed in this string.
        txtNotice.setText("Refer Your Friends And get " + Application.preferences.getParentCodePointValue() + " Credits when they reach 500 Credits also you get 5% when they redeem giftcard.");
        txtInviteCode.setText(Application.preferences.getUserInvitationCode());

        Random rand = new Random();
        // nextInt(2) returns 0 or 1, so the full-screen ad cycle starts on roughly one opening in
        // two.
        int randomNum = rand.nextInt(2);
        if (randomNum == 1)
            fullscreenAd();

        int min = 0;
        int range = 4;
        // 0 + nextInt(4 - 0) yields 0 to 3, and that index picks the banner unit id below. For
        // example, 2 selects getAdMobBanner3.
        int randomNumforbanner = min + new Random().nextInt(range - min);

        // The Google banner view is always created, but only one of the two banner kinds is added
        // to the layout further down.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.BANNER);
        final View viewAdd = findViewById(R.id.layoutViewAdd);
        // With provider "fb" the id builds a Facebook AdView 50 dp high; with any other provider
        // the id goes to the Google view.
        if (randomNumforbanner == 0) {
            if (Application.preferences.getApp_ads().equals("fb"))
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            else
                adView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (randomNumforbanner == 1) {
            if (Application.preferences.getApp_ads().equals("fb"))
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            else
                adView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (randomNumforbanner == 2) {
            if (Application.preferences.getApp_ads().equals("fb"))
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            else
                adView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (randomNumforbanner == 3) {
            if (Application.preferences.getApp_ads().equals("fb"))
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            else
                adView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            if (Application.preferences.getApp_ads().equals("fb"))
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            else
                adView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }

        // The provider is checked again to attach and load whichever banner was set up. The cast
        // means layoutViewAdd must be a LinearLayout, or a ClassCastException is thrown.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) viewAdd).addView(bannerAdView);
            bannerAdView.loadAd();
        } else {
            ((LinearLayout) viewAdd).addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Both provider paths call starttimer(180) once the ad is dismissed or fails to load, which
     * keeps the ad cycle going.
     */
    private void fullscreenAd() {

        if (Application.preferences.getApp_ads().equals("fb"))
            fullscreenAdFB();
        else
            showFullscrennAdd();
    }

    private void fullscreenAdFB() {

        int min = 0;
        int range = 5;
        // nextInt(5) yields 0 to 4, and 4 falls through to the else and uses the fifth unit. For
        // example, 3 selects getAdMobFulScreen4.
        int randomNumforbanner = min + new Random().nextInt(range - min);
        if (randomNumforbanner == 0) {
            interstitialAd = new com.facebook.ads.InterstitialAd(InvieAndEarnActivity.this, Application.preferences.getAdMobFulScreen1());
        } else if (randomNumforbanner == 1) {
            interstitialAd = new com.facebook.ads.InterstitialAd(InvieAndEarnActivity.this, Application.preferences.getAdMobFulScreen2());
        } else if (randomNumforbanner == 2) {
            interstitialAd = new com.facebook.ads.InterstitialAd(InvieAndEarnActivity.this, Application.preferences.getAdMobFulScreen3());
        } else if (randomNumforbanner == 3) {
            interstitialAd = new com.facebook.ads.InterstitialAd(InvieAndEarnActivity.this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new com.facebook.ads.InterstitialAd(InvieAndEarnActivity.this, Application.preferences.getAdMobFulScreen5());
        }

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The next ad is scheduled only on dismissal or error. Displaying the ad alone
                // schedules nothing.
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
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it finishes loading, with no user action, over this
                // screen.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    private void showFullscrennAdd() {
        int min = 0;
        int range = 5;
        // Uses the same 0 to 4 range as the Facebook path, mapping index n to full-screen unit n +
        // 1.
        int randomNumforbanner = min + new Random().nextInt(range - min);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (randomNumforbanner == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (randomNumforbanner == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (randomNumforbanner == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (randomNumforbanner == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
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
                // Checks isLoaded so that show is only called on an ad that is ready.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
                starttimer(180);
            }
        });
        // Load ad if ad is not loading
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Starts a countdown of sec seconds with one-second ticks. For example, 180 gives a 180000 ms
     * timer.
     */
    public void starttimer(int sec) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = ((millisUntilFinished / (1000 * 60 * 60)));
            }

            // At the end another interstitial is requested and a fresh 180-second timer is
            // started, so the cycle repeats without further input.
            public void onFinish() {
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }

    @OnClick(R.id.btnInviteYourFriend)
    public void onclickInviteYourFriend() {
        // ACTION_SEND with type text/plain offers the message to any app that accepts plain text,
        // and createChooser always shows the app picker.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // The message is TaskBanner.SendMessageFriedn followed directly by the app link; this line
        // adds no separator between them.
        share.putExtra(Intent.EXTRA_TEXT, TaskBanner.SendMessageFriedn + Application.preferences.getAppUpdateLink());
        startActivity(Intent.createChooser(share, "Share"));
    }

    @OnClick(R.id.txtInviteCode)
    public void onclickInviteCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" only describes the clip. The copied text is the same invitation code shown in
        // txtInviteCode.
        ClipData clip = ClipData.newPlainText("label", Application.preferences.getUserInvitationCode());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(InvieAndEarnActivity.this, "Code Copied", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        // Closes this activity and returns to the previous screen on the back stack.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
