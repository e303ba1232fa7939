/*
 * Runs a timed colour-picking quiz screen that also rotates banner and interstitial ads. onCreate
 * binds the views, shows a random target colour from generateRandomNumber, loads a banner and
 * holds the choose button disabled for 15 seconds. Each colour tile click records selectedColor
 * and redraws the tile highlights through makeborderBottom. The choose button compares that pick
 * with correctColor and shows a verdict, and five seconds later it either finishes the screen or
 * starts the next round with a fresh question, banner and interstitial. Interstitials come from
 * one of two ad libraries, chosen by the stored ad-provider preference, and on the Facebook path a
 * dismissed or failed interstitial starts a three-minute timer that requests another one each time
 * it runs out.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.MainActivity;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.todayOffer.TodayOfferImpl;
import com.dorvinex.moflowers.activity.todayOffer.TodayOfferView;
import com.dorvinex.moflowers.utils.DatabasehelperNew;

import java.util.Random;

/**
 * Implements TodayOfferView and passes itself as that view to the TodayOfferImpl it builds in
 * onCreate.
 */
public class ColorQuizActivity extends Activity implements TodayOfferView {

    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.btnAqua)
    ImageView btnAqua;
    @BindView(R.id.btnPink)
    ImageView btnPink;
    @BindView(R.id.btnNaviBlue)
    ImageView btnNaviBlue;
    @BindView(R.id.btnRed)
    ImageView btnRed;
    @BindView(R.id.btnSilver)
    ImageView btnSilver;
    @BindView(R.id.btnOlive)
    ImageView btnOlive;
    @BindView(R.id.btnPurple)
    ImageView btnPurple;
    @BindView(R.id.btnTeal)
    ImageView btnTeal;
    @BindView(R.id.btnGreen)
    ImageView btnGreen;
    @BindView(R.id.btnMaroon)
    ImageView btnMaroon;
    @BindView(R.id.btnGrey)
    ImageView btnGrey;
    @BindView(R.id.btnLime)
    ImageView btnLime;
    @BindView(R.id.btnBlue)
    ImageView btnBlue;
    @BindView(R.id.btnYellow)
    ImageView btnYellow;
    @BindView(R.id.btnBlack)
    ImageView btnBlack;
    @BindView(R.id.btnPeatch)
    ImageView btnPeatch;
    @BindView(R.id.textQuestion)
    TextView textQuestion;


    /**
     * Loaded once in onCreate and replayed on layoutSlide whenever a new question is set up after
     * an answer.
     */
    Animation slideAnimation;


    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;
    @BindView(R.id.layoutSlide)
    LinearLayout layoutSlide;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    /**
     * Shows the stored net balance, written once in onCreate.
     */
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.layoutQuestion)
    LinearLayout layoutQuestion;
    /**
     * Holds the right or wrong verdict, visible only between a submitted answer and the
     * five-second next-round step.
     */
    @BindView(R.id.txtRightAns)
    TextView txtRightAns;

    /**
     * Facebook banner, created only when the ad-provider preference is "fb" and replaced on every
     * call to intialiseNatiVeAdd.
     */
    AdView bannerAdView;
    String questionHint = "";
    /**
     * Name of the tile last tapped; the empty string means no pick yet, which the choose button
     * answers with a toast and which each new round restores.
     */
    String selectedColor = "";

    /**
     * Target colour name set by generateRandomNumber and compared with selectedColor ignoring
     * case.
     */
    String correctColor = "";


    /**
     * Static and never assigned in this class; showMessge dereferences it, so it must be set
     * before that callback runs.
     */
    public static MainActivity mainActivity;
    DatabasehelperNew databaseHelper;
    TodayOfferImpl todayOfferPresenter;
    private AdRequest mAdmobAdRequest;
    /**
     * Static, and each starttimer call stores its newly started timer here.
     */
    public static CountDownTimer countDownTimer;
    private PublisherInterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private boolean mAdIsLoading;
    private NativeExpressAdView mAdmobAdView;
    /**
     * Log tag for the interstitial callbacks.
     */
    private final String TAG = ColorQuizActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the platform
        // throws if it comes after the content is set; the flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.color_quiz_activity);
        // Binding must follow setContentView so ButterKnife can find the @BindView views and wire
        // the @OnClick tile handlers; bound fields read before this are still null.
        ButterKnife.bind(this);
        txtPoint.setText(Application.preferences.getNetBalance());
        // The presenter gets this activity both as its context and as its view.
        todayOfferPresenter = new TodayOfferImpl(this, this);


        txtAppbarList.setText("Quiz");
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        // The button starts greyed and disabled, so no answer can be submitted during the first 15
        // seconds.
        chooseBtn.setTextColor(getResources().getColor(R.color.colorBlack));
        chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorDarkGrey));
        chooseBtn.setEnabled(false);
        databaseHelper = new DatabasehelperNew(this);
        // Failures while creating the database are only printed, and the quiz carries on without
        // it.
        try {
            databaseHelper.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after binding, because generateRandomNumber writes the hint into textQuestion.
        generateRandomNumber();
        intialiseNatiVeAdd();
        // One shared Runnable recolours and re-enables the choose button; posting it 15000 ms
        // ahead produces a 15-second lockout at start and after every press.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                chooseBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                chooseBtn.setEnabled(true);
            }
        };
        handler.postDelayed(r, 15000);
        chooseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chooseBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                chooseBtn.setBackgroundColor(getResources().getColor(R.color.colorDarkGrey));
                chooseBtn.setEnabled(false);
                // The lockout is re-armed even when no colour was picked, so an empty press also
                // costs a 15-second wait.
                handler.postDelayed(r, 15000);
                // An empty selectedColor means no tile was tapped this round, so only a toast
                // appears and the question stays as it is.
                if (selectedColor.equalsIgnoreCase("")) {
                    Toast.makeText(ColorQuizActivity.this, "Select your Ans", Toast.LENGTH_SHORT).show();
                } else {
                    // Switches to the result view: the question text and choose button are hidden
                    // and the verdict is shown.
                    layoutQuestion.setVisibility(View.VISIBLE);
                    txtRightAns.setVisibility(View.VISIBLE);
                    textQuestion.setVisibility(View.GONE);
                    chooseBtn.setVisibility(View.GONE);
                    if (selectedColor.equalsIgnoreCase(correctColor)) {
                        txtRightAns.setText("Your Ans is : " + "Right ");
                    } else {
                        txtRightAns.setText("Your Ans is Wrong : ");
                    }// show results page

                    // Only a correct answer calls the presenter, always with the fixed argument
                    // "6".
                    if (selectedColor.equalsIgnoreCase(correctColor)) {
                        todayOfferPresenter.linkOpend("6");
                    }
                    // The verdict stays on screen for 5000 ms before the next-round logic runs on
                    // the main thread.
                    Handler handle1 = new Handler();
                    handle1.postDelayed(new Runnable() {
                        public void run() {
                            // Both preferences must hold decimal integer strings, since
                            // Integer.valueOf and parseInt throw on anything else. They are reread
                            // here and never written by this class; when the counter equals the
                            // limit, for example "3" and "3", the activity is finished.
                            int backlimit = Integer.valueOf(Application.preferences.getquizLimit());
                            int counter = Integer.parseInt(Application.preferences.getQuiz());
                            if (backlimit == counter) {
                                finish();
                            }
                            // Passing "" turns every tile back to the white background and
                            // highlights none.
                            makeborderBottom("");
                            // Requests an interstitial every round, before checking whether
                            // another round follows.
                            fullscreenAd();
                            layoutQuestion.setVisibility(View.VISIBLE);
                            txtRightAns.setVisibility(View.GONE);
                            textQuestion.setVisibility(View.VISIBLE);
                            chooseBtn.setVisibility(View.VISIBLE);
                            int passCounter = Integer.parseInt(Application.preferences.getquizLimit());
                            int conter = Integer.parseInt(Application.preferences.getQuiz());
                            // A new question is set up only while the counter is still below the
                            // limit; for example, a limit of 5 with a counter of 2 gives another
                            // round.
                            if (passCounter > conter) {
                                // Clearing both names before generateRandomNumber keeps the
                                // previous pick from being judged against the new target.
                                selectedColor = "";
                                correctColor = "";
                                generateRandomNumber();
                                layoutSlide.startAnimation(slideAnimation);
                                intialiseNatiVeAdd();
                                // Relabels the button for the last round: with a limit of 5 and a
                                // counter of 4, passCounter1 is 4 and equals the counter.
                                int passCounter1 = Integer.valueOf(Application.preferences.getquizLimit()) - 1;
                                int conter1 = Integer.parseInt(Application.preferences.getQuiz());
                                if (passCounter1 == conter1) {
                                    chooseBtn.setText("FInish");
                                }
                            }
                        }
                    }, 5000);
                }
            }
        });


    }

    /**
     * Picks the target uniformly from 16 names, because nextInt(16) yields 0 to 15 and each value
     * has its own branch; for example, 7 sets "Teal". It sets correctColor and questionHint and
     * then shows the hint. These names must match the strings the tile handlers assign, because
     * the answer check compares the exact names, ignoring case.
     */
    private void generateRandomNumber() {
        Random r = new Random();
        int RandomNumber = r.nextInt(16);
        if (RandomNumber == 0) {
            correctColor = "Aqua";
            questionHint = "Select Aqua Color from below list.";
        } else if (RandomNumber == 1) {
            correctColor = "Pink";
            questionHint = "Select Pink Color from below list.";
        } else if (RandomNumber == 2) {
            correctColor = "NaviBlue";
            questionHint = "Select NaviBlue Color from below list.";
        } else if (RandomNumber == 3) {
            correctColor = "Red";
            questionHint = "Select Red Color from below list.";
        } else if (RandomNumber == 4) {
            correctColor = "Silver";
            questionHint = "Select Silver Color from below list.";
        } else if (RandomNumber == 5) {
            correctColor = "Olive";
            questionHint = "Select Olive Color from below list.";
        } else if (RandomNumber == 6) {
            correctColor = "Purple";
            questionHint = "Select Purple Color from below list.";
        } else if (RandomNumber == 7) {
            correctColor = "Teal";
            questionHint = "Select Teal Color from below list.";
        } else if (RandomNumber == 8) {
            correctColor = "Green";
            questionHint = "Select Green Color from below list.";
        } else if (RandomNumber == 9) {
            correctColor = "Maroon";
            questionHint = "Select Maroon Color from below list.";
        } else if (RandomNumber == 10) {
            correctColor = "Grey";
            questionHint = "Select Grey Color from below list.";
        } else if (RandomNumber == 11) {
            correctColor = "Lime";
            questionHint = "Select Lime Color from below list.";
        } else if (RandomNumber == 12) {
            correctColor = "Blue";
            questionHint = "Select Blue Color from below list.";
        } else if (RandomNumber == 13) {
            correctColor = "Yellow";
            questionHint = "Select Yellow Color from below list.";
        } else if (RandomNumber == 14) {
            correctColor = "Black";
            questionHint = "Select Black Color from below list.";
        } else if (RandomNumber == 15) {
            correctColor = "Peatch";
            questionHint = "Select Peatch Color from below list.";
        }
        textQuestion.setText(questionHint);

    }


    /**
     * Replaces whatever banner layoutMain holds with a new one. A random index picks one of the
     * stored banner unit ids. Then either a Facebook AdView (when the provider preference is "fb")
     * or a Google Mobile Ads AdView is built with that id, added and loaded.
     */
    private void intialiseNatiVeAdd() {
        // Clearing first keeps repeated calls, one per round, from stacking banners in the layout;
        // the Facebook banner being removed is destroyed.
        if (bannerAdView != null) bannerAdView.destroy();
        layoutMain.removeAllViews();
        // Built on both paths, but configured, added and loaded only when the provider is not
        // "fb".
        com.google.android.gms.ads.AdView adViewBanner = new com.google.android.gms.ads.AdView(this);
        adViewBanner.setAdSize(AdSize.BANNER);
        // The same view as layoutMain, looked up again here and cast to LinearLayout below.
        View adContainer = findViewById(R.id.layoutMain);

            /* Customize AdMob view */
        Random random = new Random();
        // nextInt(4) returns 0 to 3, which selects banner ids 1 to 4; for example, 2 selects
        // getAdMobBanner3.
        int rNum = random.nextInt(4);

        if (rNum == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            } else {
                adViewBanner.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (rNum == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            } else {
                adViewBanner.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (rNum == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adViewBanner.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (rNum == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            } else {
                adViewBanner.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            } else {
                adViewBanner.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // Repeats the provider check so the view added here is the one configured above.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adContainer).addView(bannerAdView);
            bannerAdView.loadAd();
        } else {
            ((LinearLayout) adContainer).addView(adViewBanner);
            // A default request with no extra targeting.
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewBanner.loadAd(adRequest);
        }


    }

    /**
     * Every tile handler takes the same two steps: store its colour name in selectedColor, then
     * redraw the highlights so only that tile shows the selected background.
     */
    @OnClick(R.id.btnAqua)
    public void onclickAqa() {
        selectedColor = "Aqua";
        makeborderBottom(selectedColor);
    }

    /**
     * Resets all 16 tiles to the white background first, then switches the tile whose name matches
     * selection (ignoring case) to the highlighted background. A name with no match, such as "",
     * leaves every tile white, and because of the reset at most one tile is highlighted at a time.
     */
    private void makeborderBottom(String selection) {
        btnAqua.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnPink.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnNaviBlue.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnRed.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnSilver.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnOlive.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnPurple.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnTeal.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnGreen.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnMaroon.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnGrey.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnLime.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnBlue.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnYellow.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnBlack.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        btnPeatch.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_white_bg));
        if (selection.equalsIgnoreCase("Aqua")) {
            btnAqua.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Pink")) {
            btnPink.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("NaviBlue")) {
            btnNaviBlue.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Red")) {
            btnRed.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Silver")) {
            btnSilver.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Olive")) {
            btnOlive.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Purple")) {
            btnPurple.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Teal")) {
            btnTeal.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Green")) {
            btnGreen.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Lime")) {
            btnLime.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Blue")) {
            btnBlue.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Yellow")) {
            btnYellow.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Black")) {
            btnBlack.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Peatch")) {
            btnPeatch.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Maroon")) {
            btnMaroon.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        } else if (selection.equalsIgnoreCase("Grey")) {
            btnGrey.setImageDrawable(getResources().getDrawable(R.drawable.sqare_corner_bg));
        }
    }

    @OnClick(R.id.btnPink)
    public void onclickPink() {
        selectedColor = "Pink";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnNaviBlue)
    public void onclickbtnNaviBlue() {

        selectedColor = "NaviBlue";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnRed)
    public void onclickbtnRed() {

        selectedColor = "Red";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnSilver)
    public void onclickbtnSilver() {

        selectedColor = "Silver";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnOlive)
    public void onclickbtnOlive() {

        selectedColor = "Olive";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnPurple)
    public void onclickbtnPurple() {

        selectedColor = "Purple";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnTeal)
    public void onclickbtnTeal() {

        selectedColor = "Teal";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnGreen)
    public void onclickbtnGreen() {

        selectedColor = "Green";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnMaroon)
    public void onclickbtnMaroon() {

        selectedColor = "Maroon";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnGrey)
    public void onclickbtnGrey() {

        selectedColor = "Grey";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnLime)
    public void onclickbtnLime() {

        selectedColor = "Lime";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnBlue)
    public void onclickbtnBlue() {

        selectedColor = "Blue";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnYellow)
    public void onclickbtnYellow() {

        selectedColor = "Yellow";
        makeborderBottom(selectedColor);
    }

    @OnClick(R.id.btnBlack)
    public void onclickbtnBlack() {

        selectedColor = "Black";
        makeborderBottom(selectedColor);
    }

    /**
     * The name is spelled "Peatch" here, in generateRandomNumber and in makeborderBottom, and all
     * three must agree for a correct pick to be recognised.
     */
    @OnClick(R.id.btnPeatch)
    public void onclickbtnPeatch() {

        selectedColor = "Peatch";
        makeborderBottom(selectedColor);
    }


    /**
     * The app-bar back arrow closes the screen directly, without the interstitial that
     * onBackPressed requests.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Refreshes the main screen's point display from the stored net balance and shows msg as a
     * short toast; isSuccess is not read. It needs the static mainActivity to be set.
     */
    @Override
    public void showMessge(String msg, boolean isSuccess) {
        mainActivity.updatePoint(Application.preferences.getNetBalance());
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the request to the Facebook interstitial when the provider preference is exactly "fb",
     * and to the Google Mobile Ads publisher interstitial for any other value.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    /**
     * Builds a new Facebook interstitial on each call, using one of five stored full-screen ids
     * chosen by nextInt(5): values 0 to 3 pick ids 1 to 4 and 4 picks id 5. The ad shows itself as
     * soon as it loads. Both a dismissal and a load error start a 180-second timer that repeats
     * the cycle.
     */
    private void fullscreenAdFB() {
        Random random = new Random();
        int rNum = random.nextInt(5);
        if (rNum == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (rNum == 1) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (rNum == 2) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (rNum == 3) {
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

            // A dismissal schedules the next interstitial 180 seconds later.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // An error also starts the 180-second timer, so a failed load is tried again three
            // minutes later.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad as soon as it loads, so no separate trigger is needed.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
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
        // Loading is asynchronous, and everything after this call happens in the listener
        // callbacks.
        interstitialAd.loadAd();
    }

    /**
     * Counts down second seconds with a tick each second; 180 gives 180000 ms. When it finishes it
     * requests another interstitial and starts a new 180-second countdown, so ads keep coming
     * every three minutes while the timers run.
     */
    public void starttimer(int second) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(second * 1000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into parts; for example, 125000 ms gives 0 hours, 2
                // minutes and 5 seconds.
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
            }

            // The timer chains itself: each finish requests an ad and starts the next three-minute
            // countdown.
            public void onFinish() {
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }

    /**
     * Creates a fresh publisher interstitial on each call, with one of five stored ids picked by
     * nextInt(5), and shows it from onAdLoaded. Its failure and close callbacks are empty, so
     * unlike the Facebook path this path never starts the repeat timer itself.
     */
    public void showFullscrennAdd() {
        Random random = new Random();
        int rNum = random.nextInt(5);
        final PublisherInterstitialAd publisherInterstitialAd = new PublisherInterstitialAd(this);
        if (rNum == 0) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (rNum == 1) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (rNum == 2) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (rNum == 3) {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Checks isLoaded again, so show is called only on an ad that is ready.
                if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
                    publisherInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // A newly created instance has nothing loaded yet, so this request is made on every call.
        if (!publisherInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            publisherInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * By default super.onBackPressed finishes the activity, and the interstitial is then requested
     * with this activity as its context.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        fullscreenAd();

    }

    private String getSelection() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (bannerAdView != null) bannerAdView.destroy();
    }
}
