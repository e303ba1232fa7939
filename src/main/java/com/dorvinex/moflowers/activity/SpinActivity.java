/*
 * Runs a daily spin-the-wheel game. On creation it reads the comma-separated spin values and the
 * balance from Application.preferences, builds twelve wheel slots and places a banner ad. A press
 * on play, while the stored spin count is below the spin limit, picks a weighted target slot with
 * getRandomIndex and spins the wheel. The wheel's selection callback posts any non-zero prize to
 * the server through RetroClient, and parsePointResponce writes the returned balances and task
 * flags back into preferences. Interstitials are drawn from five unit ids, and after each one
 * closes or fails, a shared 180-second CountDownTimer requests the next until onDestroy cancels
 * it.
 */
package com.dorvinex.moflowers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.library.LuckyItem;
import com.dorvinex.moflowers.library.LuckyWheelView;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinActivity extends AppCompatActivity {
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    /**
     * Built fresh by each showProgressDialog call; hideProgressDialog sets it back to null, so a
     * later hide does nothing.
     */
    ProgressDialog progressDialog;
    /**
     * List order is the wheel's slot order, which getRandomIndex, getIndex and the selection
     * listener all index into.
     */
    List<LuckyItem> luckyItems = new ArrayList<>();
    /**
     * One entry per comma-separated value in the spin preference; onCreate reads entries 0 to 11,
     * so the preference needs at least twelve values.
     */
    String[] spinValues;
    PublisherInterstitialAd publisherInterstitialAd;
    private InterstitialAd interstitialAd;
    private final String TAG = SpinActivity.class.getSimpleName();
    /**
     * Set while showFullscrennAdd waits for a load and cleared in onAdLoaded or onAdFailedToLoad,
     * so a second load is not started meanwhile.
     */
    private boolean mAdIsLoading;

    /**
     * Static, so it is shared by every instance of the activity; starttimer cancels the old timer
     * before replacing it, so only one countdown runs at a time.
     */
    public static CountDownTimer countDownTimer;
    AdView bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes must happen before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spin_activity);
        // Fills the @BindView fields and wires imgBackList to onclickBack through
        // SpinActivity_ViewBinding; it must follow setContentView and come before txtPoint is
        // used.
        ButterKnife.bind(this);

        txtPoint.setText(Application.preferences.getNetBalance());
        String String_Spin = Application.preferences.getSpinValue();
        // Splits on commas only, without trimming, so "5,10,0" gives the three texts "5", "10" and
        // "0".
        ArrayList<String> items = new ArrayList<String>(Arrays.asList(String_Spin.split(",")));
        spinValues = new String[items.size()];
        for (int j = 0; j < items.size(); j++) {
            spinValues[j] = items.get(j);
        }

        // nextInt(2) returns 0 or 1, so roughly half of all openings request an interstitial
        // straight away.
        int fullScreeenAdd = new Random().nextInt(2);
        if (fullScreeenAdd == 1) {
            fullscreenAd();
        }

        //banner add

        Random num = new Random();
        // nextInt(4) yields 0 to 3, which selects banner unit 1, 2, 3 or 4.
        int bannerIndex = num.nextInt(4) + 0;
        // The Google banner view is always created, but it is attached and loaded only when the ad
        // provider preference is not "fb".
        final com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(this);
        googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        final View adContainer = findViewById(R.id.layoutViewAdd);
        if (bannerIndex == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (bannerIndex == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (bannerIndex == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (bannerIndex == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // Only one of the two banner views is added to layoutViewAdd, chosen by the same provider
        // check used when the unit id was set.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adContainer).addView(bannerAdView);
            bannerAdView.loadAd();
        } else {
            ((LinearLayout) adContainer).addView(googleAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            googleAdView.loadAd(adRequest);
        }


//banner add end

        final LuckyWheelView luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        txtAppbarList.setText(R.string.spin_game);
        // Slots alternate between the front and back of spinValues (0, 11, 1, 10, 2, 9, 3, 8, 4,
        // 7, 5, 6), each with its own spin_N colour.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = spinValues[0];
        luckyItem1.color = getResources().getColor(R.color.spin_1);
        luckyItems.add(luckyItem1);
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = spinValues[11];
        luckyItem2.color = getResources().getColor(R.color.spin_2);
        luckyItems.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = spinValues[1];
        luckyItem3.color = getResources().getColor(R.color.spin_3);
        luckyItems.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = spinValues[10];
        luckyItem4.color = getResources().getColor(R.color.spin_4);
        luckyItems.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = spinValues[2];
        luckyItem5.color = getResources().getColor(R.color.spin_5);
        luckyItems.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = spinValues[9];
        luckyItem6.color = getResources().getColor(R.color.spin_6);
        luckyItems.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = spinValues[3];
        luckyItem7.color = getResources().getColor(R.color.spin_7);
        luckyItems.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = spinValues[8];
        luckyItem8.color = getResources().getColor(R.color.spin_8);
        luckyItems.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = spinValues[4];
        luckyItem9.color = getResources().getColor(R.color.spin_9);
        luckyItems.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = spinValues[7];
        luckyItem10.color = getResources().getColor(R.color.spin_10);
        luckyItems.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = spinValues[5];
        luckyItem11.color = getResources().getColor(R.color.spin_11);
        luckyItems.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = spinValues[6];
        luckyItem12.color = getResources().getColor(R.color.spin_12);
        luckyItems.add(luckyItem12);


        luckyWheelView.setData(luckyItems);
        // getRandomRound returns 10 to 14, which is handed to the wheel as its round count.
        luckyWheelView.setRound(getRandomRound());
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both preferences are strings that must parse as ints. With a limit of 10 and 10
                // spins already used, the else branch shows the finished-for-today dialog instead
                // of spinning.
                if (Integer.parseInt(Application.preferences.getspinLimit()) > Integer.parseInt(Application.preferences.getSpin())) {
                    // The target slot is chosen before the animation starts; the wheel reports
                    // where it lands through LuckyRoundItemSelected.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);

                    Random random = new Random();
                    // nextInt(5) yields 0 to 4, one per full-screen unit id preference.
                    int fullscreenIndex = random.nextInt(5);
                    publisherInterstitialAd = new PublisherInterstitialAd(SpinActivity.this);
                    if (fullscreenIndex == 0) {
                        publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
                    } else if (fullscreenIndex == 1) {
                        publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
                    } else if (fullscreenIndex == 2) {
                        publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
                    } else if (fullscreenIndex == 3) {
                        publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
                    } else {
                        publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
                    }
                    publisherInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });

                    // A new instance was just created, so isLoaded is false here and a load
                    // request is always sent.
                    if (!publisherInterstitialAd.isLoaded()) {
                        PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder().build();
                        publisherInterstitialAd.loadAd(adRequest1);
                    }
                } else {
                    final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView message = (TextView) dialog.findViewById(R.id.taxtMessage);
                    message.setText("Your today task finish.");
                    dialog.show();
                    TextView ok = (TextView) dialog.findViewById(R.id.txtOk);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }
            }
        });
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // The wheel's reported index is mapped back to luckyItems: 0 stays 0, and any
                // other value n reads item n-1, so an index of 3 reads luckyItems[2], whose text
                // is spinValues[1].
                String point = "";
                if (index == 0) {
                    point = luckyItems.get(0).text;
                } else {
                    point = luckyItems.get(index - 1).text;
                }
                // A prize of "0" is not sent to the server; it only shows the better-luck message.
                if (!point.equalsIgnoreCase("0")) {
                    addSpinPOintToserver(point);
                }
                final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_spin_dialog);
                TextView message = (TextView) dialog.findViewById(R.id.taxtMessage);
                if (point.equalsIgnoreCase("0")) {
                    message.setText("Better luck next time.");
                }
                TextView messagePoint = (TextView) dialog.findViewById(R.id.txtPoint);
                TextView ok = (TextView) dialog.findViewById(R.id.txtCool);
                // Showing a dialog on a finishing activity would fail, so it is shown only while
                // the activity is still active.
                if (!isFinishing()) {
                    dialog.show();
                }
                messagePoint.setText(point + " Points");

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Dismissing the result dialog triggers the next interstitial through the
                        // same provider switch used at start-up.
                        fullscreenAd();
                    }
                });
            }
        });
    }

    /**
     * Routes to the com.facebook.ads interstitial when the ad provider preference is "fb", and to
     * the Google publisher interstitial otherwise.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {
        Random random = new Random();
        // nextInt(5) picks one of the five full-screen unit id preferences, 0 to 4.
        int fullscreenIndex = random.nextInt(5);
        if (fullscreenIndex == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (fullscreenIndex == 1) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (fullscreenIndex == 2) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (fullscreenIndex == 3) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // Both dismissal and load errors restart the 180-second timer, whose onFinish calls
            // fullscreenAd again.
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

            // The ad is shown as soon as it finishes loading, with no separate trigger needed.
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

        // The load runs asynchronously; all further steps happen in the listener callbacks above.
        interstitialAd.loadAd();
    }

    private void showFullscrennAdd() {
        Random random = new Random();
        int fullscreenIndex = random.nextInt(5);
        // A new instance is made on every call, so the listener and unit id belong only to this
        // request.
        publisherInterstitialAd = new PublisherInterstitialAd(this);
        if (fullscreenIndex == 0) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (fullscreenIndex == 1) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (fullscreenIndex == 2) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (fullscreenIndex == 3) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing the flag before showing lets a later call start a new load.
                mAdIsLoading = false;
                if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
                    publisherInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
                // A failed load clears the guard and restarts the countdown, so another attempt
                // follows after 180 seconds.
                starttimer(180);
            }

            @Override
            public void onAdClosed() {
                starttimer(180);
            }
        });

// Start loading the ad if it's not already loading.
        if (!mAdIsLoading && !publisherInterstitialAd.isLoaded()) {
            // Raising the flag before loadAd keeps concurrent calls from sending a second request.
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            publisherInterstitialAd.loadAd(adRequest);
        }
    }

    public void starttimer(int secs) {
        // Cancelling first prevents two timers from running and each calling fullscreenAd when it
        // finishes.
        if (countDownTimer != null) countDownTimer.cancel();
        // secs is turned into milliseconds with a 1-second tick, so 180 gives a 180000 ms
        // countdown.
        countDownTimer = new CountDownTimer(secs * 1000, 1000) {


            public void onTick(long millisUntilFinished) {


                // Splits the remaining time into parts: 125000 ms gives seconds 5, minutes 2,
                // hours 0.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / 1000 / 60) % 60;
                long hours = millisUntilFinished / 1000 / 3600;


            }


            public void onFinish() {
                // Each finish requests an ad and starts a fresh 180-second cycle, so ads keep
                // recurring until the timer is cancelled.
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }



    //spin point update

    private void addSpinPOintToserver(String point) {

        // With no network, the request is skipped and a dialog with the connection message is
        // shown instead.
        if (NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                showProgressDialog();
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                // The request body is a JSON object carrying the stored token and unique id along
                // with the prize text.
                jsonObject.put("point", point);

                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                // enqueue runs the call off the main thread, and Retrofit delivers onResponse or
                // onFailure on the main thread, where the dialog and views are touched.
                Call<String> call = RetroClient.getApiService().getSpin(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // An empty or unconverted body leaves the preferences and the displayed
                        // balance as they were.
                        if (response.body() != null) {
                            parsePointResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        showMessge(getString(R.string.check_connection));
                    }
                });
            } catch (JSONException e) {
                // A JSONException can only come from building the body here; if it happens, the
                // progress dialog stays open, because hideProgressDialog runs only in the
                // callbacks.
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView message = (TextView) dialog.findViewById(R.id.taxtMessage);
            message.setText(R.string.check_connection);
            dialog.show();
            TextView ok = (TextView) dialog.findViewById(R.id.txtOk);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }


    private void parsePointResponce(String response) {
        try {
            // Invalid JSON, or a missing data, balance or flag object, throws a JSONException.
            // Values stored before that point stay saved, and the rest keep their old values.
            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");

            JSONObject jsonData = jsonObject.getJSONObject("data");

            JSONObject jsonBalance = jsonData.getJSONObject("balance");
            String netBalance = jsonBalance.optString("netBalance");
            String totalBalance = jsonBalance.optString("totalBalance");
            String redeemBalance = jsonBalance.optString("reedemBalance");
            // Balances are saved from the snake_case keys (net_balance, totalbalance,
            // redeem_balance); optString stores "" for any key that is absent.
            Application.preferences.setNetBalance(jsonBalance.optString("net_balance"));
            Application.preferences.setTotalBalance(jsonBalance.optString("totalbalance"));
            Application.preferences.setReedemBalance(jsonBalance.optString("redeem_balance"));
            JSONObject jsonFlag = jsonData.getJSONObject("flag");
            // The returned spin flag becomes the new spin count, which the play button compares
            // against the spin limit.
            Application.preferences.setSpin(jsonFlag.optString("spin"));
            Application.preferences.setVideoShow(jsonFlag.optString("video_show"));
            Application.preferences.setQuiz(jsonFlag.optString("quiz"));
            Application.preferences.setvocuballary(jsonFlag.optString("vocuballary"));
            Application.preferences.setClickAd(jsonFlag.optString("click_ad"));
            Application.preferences.setDailyCheckIn(jsonFlag.optString("daily_check_in"));
            Application.preferences.setRatingDone(jsonFlag.optString("rating_done"));
            Application.preferences.setFbShare(jsonFlag.optString("fb_share"));
            Application.preferences.setWhatsAppShare(jsonFlag.optString("whats_app_share"));
            Application.preferences.setParentCodeVerify(jsonFlag.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(jsonFlag.optString("app_install_verify"));
            Application.preferences.setTodaysTask(jsonFlag.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(jsonFlag.optString("you_tube_subscriber"));
            // The displayed balance is refreshed from preferences after they are updated, not from
            // the response directly.
            txtPoint.setText(Application.preferences.getNetBalance());


            // A toast appears only when the response flag is true; a false or missing flag updates
            // the data silently.
            if (status) {
                showMessge(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMessge(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public int getRandomInteger(int maximum, int minimum) {
        // Returns a value from minimum up to but not including maximum: (12, 0) gives 0 to 11.
        return ((int) (Math.random() * (maximum - minimum))) + minimum;
    }

    /**
     * Bound by SpinActivity_ViewBinding to the back image; it closes the activity.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }


    private int getRandomIndex() {
        Random random = new Random();
        int spin = Integer.parseInt(Application.preferences.getSpin());
        int spinLimit = Integer.parseInt(Application.preferences.getspinLimit());
        // Integer percentage of spins used, for example 4 of 5 gives 80. A spin limit of zero
        // throws an ArithmeticException.
        int ration = spin * 100 / spinLimit;
        Log.d("RATIO", ration + "");

        // Entries that do not parse as ints stay at 0 in positions.
        int[] positions = new int[this.spinValues.length];
        for (int i = 0; i < this.spinValues.length; i++) {
            try {
                positions[i] = Integer.parseInt(this.spinValues[i]);
            } catch (NumberFormatException nfe) {
            }
        }

        final int max = getMax(positions);
        final int min = getMin(positions);

        int index = 0;
        // At 80% or more of the daily limit used, any of the twelve slots can be targeted. Below
        // that, only the first six slots are eligible, and getIndex also requires a value of 5 or
        // less.
        if (ration >= 80) {
            index = getRandomInteger(luckyItems.size(), 0);
        } else {
            // With twelve items, nextInt(6) gives 0 to 5, which covers slots holding spinValues 0,
            // 11, 1, 10, 2 and 9.
            index = random.nextInt(luckyItems.size() - 6);
            index = getIndex(index);
        }
        Log.d("INDEX", index + "," + spin + "," + spinLimit);
        return index;
    }

    /**
     * Redraws among the first size-6 slots until it finds one whose text, parsed as an int, is 5
     * or less. That text must be numeric, and one such slot must exist for the recursion to stop.
     */
    public int getIndex(int index) {
        int data = Integer.parseInt(luckyItems.get(index).text);
        if (data > 5) {
            index = getIndex(new Random().nextInt(luckyItems.size() - 6));
        }
        return index;
    }

    /**
     * Linear scan that starts from element 0; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getMax(int[] inputArray) {
        int maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    /**
     * Mirror of getMax, keeping the smallest value; an empty array also throws here.
     */
    public static int getMin(int[] inputArray) {
        int minValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] < minValue) {
                minValue = inputArray[i];
            }
        }
        return minValue;
    }

    private int getRandomRound() {
        Random r = new Random();
        // nextInt(5) + 10 gives 10 to 14.
        return r.nextInt(5) + 10;
    }

    /**
     * Show progress dialog
     */
    public void showProgressDialog() {
        // Not cancelable, so the dialog stays up until hideProgressDialog runs from a network
        // callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Hide progress dialog
     */
    public void hideProgressDialog() {
        // dismiss can throw if the dialog's window has already been detached, for example after
        // the activity is gone, so any exception is swallowed here.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            // Always cleared, so a repeated hide or a later show starts from a clean state.
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static timer would otherwise keep firing after this activity is destroyed and call
        // fullscreenAd on it.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
