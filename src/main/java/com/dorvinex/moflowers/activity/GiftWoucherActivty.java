/*
 * Shows a gift-voucher redemption form, fills a banner slot with a randomly chosen ad unit,
 * sometimes requests a full-screen ad, and passes validated input to GiftcardVoucharImpl. onCreate
 * binds views through ButterKnife, reads the voucher id, card type, image URL and point cost from
 * the launching Intent, and switches the form between a mobile-number field (card type "0") and an
 * email field. The redeem click validates the visible field and calls
 * presenter.redeemGiftCardVoucher. The presenter reports back through the GiftCardVoucharView
 * methods for the progress dialog and the result message. After any full-screen ad closes or
 * fails, starttimer schedules another attempt 180 seconds later.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.giftcard_voucher.GiftCardVoucharView;
import com.dorvinex.moflowers.activity.giftcard_voucher.GiftcardVoucharImpl;
import com.dorvinex.moflowers.utils.Preferences;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class GiftWoucherActivty extends Activity implements GiftCardVoucharView {

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtFirstNname)
    EditText txtFirstNname;
    @BindView(R.id.txtLastNname)
    EditText txtLastNname;
    @BindView(R.id.txtMobileNo)
    EditText txtMobileNo;
    @BindView(R.id.txtReddem)
    TextView txtReddem;
    @BindView(R.id.imgPaytmPaypal)
    ImageView imgPaytmPaypal;
    @BindView(R.id.mobileNo)
    TextView mobileNo;
    @BindView(R.id.txtEmail)
    EditText txtEmail;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.txtDescription)
    TextView txtDescription;

    /**
     * "0" selects the mobile-number form; any other value selects the email form, both in onCreate
     * and in onclcikRedeem.
     */
    String cardType = "";

    String giftcardId = "";

    GiftcardVoucharImpl presenter;
    ProgressDialog progressDialog;
    /**
     * Taken from the Intent and used only in the description text.
     */
    String point = "";
    String imgUrl = "";
    //fullScreenAd
    private InterstitialAd interstitialAd;
    private final String TAG = GiftWoucherActivty.class.getSimpleName();
    PublisherInterstitialAd publisherInterstitialAd;
    /**
     * Set while an AdMob interstitial request is pending and cleared when it loads or fails.
     */
    boolean adRequested;
    /**
     * Static, so each starttimer call cancels and replaces the timer held for the whole class.
     */
    public static CountDownTimer countDownTimer;
    AdView fbBannerAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these two calls
        // keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gift_woucher_activity);
        // Must run before any bound field is touched; txtPoint is used on the next line.
        ButterKnife.bind(this);

        txtPoint.setText(Application.preferences.getNetBalance());
        presenter = new GiftcardVoucharImpl(this, this);
        txtAppbarList.setText(R.string.gift_voucher);

        Random random = new Random();
        // nextInt(2) returns 0 or 1, so about half of all openings request a full-screen ad.
        int cover = random.nextInt(2);

        if (cover == 1) {
            fullscreenAd();
        }

        Random random2 = new Random();

        int max = 3 + 1;
        int min = 0;
        // nextInt(4) gives 0 to 3, picking one of the stored banner ids; for example, split 2
        // selects getAdMobBanner3.
        int split = random2.nextInt(max) + min;


        // The AdMob banner is always created, but it is attached and loaded only when the provider
        // preference is not "fb".
        com.google.android.gms.ads.AdView ad = new com.google.android.gms.ads.AdView(this);
        ad.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        View adContainer = findViewById(R.id.layoutViewAdd);

        if (split == 0) {
            // The preference value "fb" selects the com.facebook.ads classes; any other value uses
            // AdMob with the same stored unit id.
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerAd = new AdView(this, Application.preferences.getAdMobBanner1(), AdSize.BANNER_HEIGHT_50);
            } else {
                ad.setAdUnitId(Application.preferences.getAdMobBanner1());
            }


        } else if (split == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerAd = new AdView(this, Application.preferences.getAdMobBanner2(), AdSize.BANNER_HEIGHT_50);
            } else {
                ad.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (split == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerAd = new AdView(this, Application.preferences.getAdMobBanner3(), AdSize.BANNER_HEIGHT_50);
            } else {
                ad.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (split == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerAd = new AdView(this, Application.preferences.getAdMobBanner4(), AdSize.BANNER_HEIGHT_50);
            } else {
                ad.setAdUnitId(Application.preferences.getAdMobBanner4());
            }

        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                fbBannerAd = new AdView(this, Application.preferences.getAdMobBanner5(), AdSize.BANNER_HEIGHT_50);
            } else {
                ad.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // The cast requires layoutViewAdd to be a LinearLayout; the chosen banner is added to it
        // and loaded right away.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adContainer).addView(fbBannerAd);
            fbBannerAd.loadAd();
        } else {
            ((LinearLayout) adContainer).addView(ad);
            ad.loadAd(new AdRequest.Builder().build());
        }

        // cardType and imgUrl are dereferenced below, so the launching Intent must supply these
        // extras.
        giftcardId = getIntent().getStringExtra("giftcardId");
        cardType = getIntent().getStringExtra("cardType");
        imgUrl = getIntent().getStringExtra("imgurl");
        point = getIntent().getStringExtra("point");

        // For example, a point extra of "500" gives "It will cost 500 credits to redeem this Gift
        // Voucher".
        txtDescription.setText("It will cost " + point + " credits to redeem this Gift Voucher");

        // With an empty URL, the loading drawable serves as both the placeholder and the error
        // image.
        if (imgUrl.length() == 0) {
            Picasso.with(this).load(R.drawable.bt_loading).
                    placeholder(getResources().getDrawable(R.drawable.bt_loading))
                    .error(getResources().getDrawable(R.drawable.bt_loading)).into(imgPaytmPaypal);
        } else {
            Picasso.with(this).load(imgUrl).
                    placeholder(getResources().getDrawable(R.drawable.bt_loading))
                    .error(getResources().getDrawable(R.drawable.bt_loading)).into(imgPaytmPaypal);
        }


        // Only one contact field is visible, and the label above it is renamed to match.
        if (cardType.equalsIgnoreCase("0")) {
            txtEmail.setVisibility(View.GONE);
            txtMobileNo.setVisibility(View.VISIBLE);
            mobileNo.setText("Mobile Number");

        } else {
            txtEmail.setVisibility(View.VISIBLE);
            txtMobileNo.setVisibility(View.GONE);
            mobileNo.setText("EmailId");
        }
    }

    @OnClick(R.id.txtReddem)
    public void onclcikRedeem() {

        // Both branches require first and last name plus the visible contact field; any empty
        // field produces the same "fill all" toast.
        if (cardType.equalsIgnoreCase("0")) {
            if (!txtFirstNname.getText().toString().isEmpty() && !txtLastNname.getText().toString().isEmpty()
                    && !txtMobileNo.getText().toString().isEmpty()) {

                // The only check is that the text is exactly 10 characters long; its content is
                // not inspected here.
                if (txtMobileNo.getText().toString().length() == 10) {
                    presenter.redeemGiftCardVoucher(giftcardId, cardType, txtFirstNname.getText().toString(), txtLastNname.getText().toString(), txtMobileNo.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Fill All Field", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!txtFirstNname.getText().toString().isEmpty() && !txtLastNname.getText().toString().isEmpty()
                    && !txtEmail.getText().toString().isEmpty()) {

                if (txtEmail.getText().toString().matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {

                    presenter.redeemGiftCardVoucher(giftcardId, cardType, txtFirstNname.getText().toString(), txtLastNname.getText().toString(), txtEmail.getText().toString());

                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid EmailId", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please Fill All Field", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * A new non-cancelable dialog is built on each call, so the user is blocked until
     * hideProgressDialog runs.
     */
    @Override
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Dismiss errors are swallowed, and the finally block clears the reference, so a repeated
        // call does nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (IllegalArgumentException ile) {
            ile.printStackTrace();
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    @Override
    public void showMessge(boolean check, String message) {

        // On success, the static Preferences.isRedeem flag is set and the screen closes. On
        // failure, only the message is shown and the form stays open for another try.
        if (check) {
            Preferences.isRedeem = true;
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same "fb" provider switch as the banner.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {

        Random random2 = new Random();

        int max = 4 + 1;
        int min = 0;
        // nextInt(5) gives 0 to 4; for example, 4 falls to the else branch and uses
        // getAdMobFulScreen5.
        int split = random2.nextInt(max) + min;

        if (split == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (split == 1) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (split == 2) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (split == 3) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }

        // The ad is shown as soon as it loads. Dismissal and load errors both start the 180-second
        // timer that triggers the next attempt.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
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

        interstitialAd.loadAd();
    }

    private void showFullscrennAdd() {
        Random random = new Random();
        // Same mapping as the Facebook path: values 0 to 4 select full-screen ids 1 to 5.
        int split = random.nextInt(5);

        publisherInterstitialAd = new PublisherInterstitialAd(this);

        if (split == 0) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (split == 1) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (split == 2) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (split == 3) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                starttimer(180);
            }

            @Override
            public void onAdLoaded() {
                adRequested = false;
                // The ad is shown only once it reports it is loaded.
                if (publisherInterstitialAd != null) {
                    if (publisherInterstitialAd.isLoaded()) {
                        publisherInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adRequested = false;
                starttimer(180);
            }
        });

        // The listener and unit id are set on every call, but a load is requested only while no
        // other request is pending.
        if (!adRequested && !publisherInterstitialAd.isLoaded()) {
            adRequested = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            publisherInterstitialAd.loadAd(adRequest);
        }

    }

    /**
     * sec is in seconds; for example, 180 gives a 180000 ms countdown with a tick every 1000 ms.
     */
    public void starttimer(int sec) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For example, 125000 ms left gives seconds 5, minutes 2 and hours 0.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = (millisUntilFinished / (1000 * 60 * 60));
            }

            // When the timer ends, it tries another full-screen ad and starts a new 180-second
            // timer, so the cycle repeats.
            public void onFinish() {
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
