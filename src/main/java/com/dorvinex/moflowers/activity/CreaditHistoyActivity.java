/*
 * Shows the user's credit history as a full-screen list and fills the screen with ads from one of
 * two ad networks. onCreate binds the views, sometimes requests an interstitial, picks one of
 * several banner unit ids from Application.preferences and loads the banner. It then creates the
 * presenter and asks it for the list. The activity implements CreaditHistoryView, so the list
 * arrives through showCreaditHistory and the loading dialog is driven by showProgressDialog and
 * hideProgressDialog. Interstitials can repeat through a static CountDownTimer whose finish
 * handler requests another ad and restarts itself until onDestroy cancels it.
 */
package com.dorvinex.moflowers.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.dorvinex.moflowers.fragment.creadit_history.CreaditHistoryImpl;
import com.dorvinex.moflowers.fragment.creadit_history.CreaditHistoryView;
import com.dorvinex.moflowers.models.CreaditHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The list rows are built by the inner adapter below, with ViewHolder caching each row's three
 * text views.
 */
public class CreaditHistoyActivity extends AppCompatActivity
        implements CreaditHistoryView {
    /**
     * Holds the dialog only while it is shown; hideProgressDialog always resets it to null.
     */
    ProgressDialog progressDialog;
    /**
     * Created in onCreate with the application context and this activity as its view.
     */
    CreaditHistoryImpl presenter;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layout_common)
    RelativeLayout layout_common;
    CreaditHistoryListAdapter listAdapter;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    private final String TAG = CreaditHistory.class.getSimpleName();
    /**
     * The timer is static, so it is shared by every instance. Each new start cancels the old timer
     * before replacing the reference, and onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;
    private boolean mAdIsLoading;
    private PublisherInterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.listview_common);
        ButterKnife.bind(this);
        layout_common.setVisibility(View.VISIBLE);

        Random random1 = new Random();
        // nextInt(2) yields 0 or 1, so an interstitial is requested only when it yields 1, about
        // one launch in two.
        int a = random1.nextInt(2);

        if (a == 1) {
            fullscreenAd();
        }

        int min = 0;
        int max = 4;
        Random r = new Random();
        // nextInt(4) + 0 yields 0 to 3, so one of the first four banner ids is chosen; for
        // example, 2 selects getAdMobBanner3.
        int bannerIndex = r.nextInt(max - min) + min;

        // The Google banner view is local; the Facebook banner is kept in the adView field.
        com.google.android.gms.ads.AdView admobadView = new com.google.android.gms.ads.AdView(this);
        admobadView.setAdSize(AdSize.BANNER);
        LinearLayout viewAdd = (LinearLayout) findViewById(R.id.layoutViewAdd);

        if (bannerIndex == 0) {
            // When the setting equals "fb", a Facebook banner is built into adView; otherwise only
            // the unit id of the Google banner is set. Each branch below repeats this choice.
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (bannerIndex == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (bannerIndex == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (bannerIndex == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // The same "fb" test decides which banner view is added and loaded, so adView is used here
        // only on the path that assigned it above.
        if (Application.preferences.getApp_ads().equals("fb")) {
            viewAdd.addView(adView);
            adView.loadAd();
        } else {
            viewAdd.addView(admobadView);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobadView.loadAd(adRequest);
        }

        // The title text is set directly rather than taken from a string resource.
        txtAppbarList.setText("Credit History");
        presenter = new CreaditHistoryImpl(getApplicationContext(), this);
        // Asks the presenter for the list; the result comes back through showCreaditHistory.
        presenter.getCreaditHistoryList();
    }

    /**
     * Sends the interstitial request to the network named by the same preference that chose the
     * banner.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    /**
     * Picks one of five placement ids, with nextInt(5) giving 0 to 4, creates a Facebook
     * interstitial for it and loads it. The listener shows the ad as soon as it has loaded.
     */
    private void fullscreenAdFB() {

        int min = 0;
        int max = 5;
        Random r = new Random();
        int fullscreenIndex = r.nextInt(max - min) + min;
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
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal and load errors both start a 180-second timer, so a later interstitial
                // is still requested after a failed load.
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
                // Shows the ad immediately on load, so the ad appears whenever loading completes.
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

    /**
     * Cancels any running shared timer and then starts a new one lasting sec * 1000 ms with 1000
     * ms ticks; for example, 180 gives 180000 ms. The product is computed as an int, so sec must
     * stay below 2147484 for the duration to stay positive.
     */
    public void starttimer(final int sec) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (1000 * 60) % 60);
                long hours = (millisUntilFinished / (1000 * 60 * 60));
            }

            @Override
            public void onFinish() {
                // Each finish requests another interstitial and schedules the next one 180 seconds
                // later, so the chain repeats until the timer is cancelled.
                fullscreenAd();
                starttimer(180);
            }
        }.start();

    }


    /**
     * Builds a new Google interstitial on every call, with one of five unit ids picked by
     * nextInt(5). The listener shows the ad once it reports loaded; this path never starts the
     * repeating timer itself.
     */
    private void showFullscrennAdd() {
        int min = 0;
        int max = 5;
        Random r = new Random();
        int fullscreenIndex = r.nextInt(max - min) + min;
        mInterstitialAd = new PublisherInterstitialAd(this);

        if (fullscreenIndex == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (fullscreenIndex == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (fullscreenIndex == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (fullscreenIndex == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Clearing the flag on both load and failure lets a later call send a new request.
                mAdIsLoading = false;
                // Shows the ad only if the field still holds an instance and the ad reports it is
                // ready.
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }


            @Override
            public void onAdClosed() {
            }
        });
        // mAdIsLoading is set while a Google interstitial request is pending and cleared when it
        // loads or fails.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            // Marks a request as pending before loadAd is called, so the flag is already set when
            // the listener later clears it.
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @OnClick(R.id.imgBackList)
    public void backClick() {
        finish();
    }

    @Override
    public void showCreaditHistory(ArrayList<CreaditHistory> items) {
        // Reverses the received list in place, so the adapter keeps the same object; for example,
        // items [A, B, C] are displayed as C, B, A.
        Collections.reverse(items);
        listAdapter = new CreaditHistoryListAdapter(this, items);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void showProgressDialog() {
        // Creates a fresh dialog on every call; the user cannot cancel it by back press or outside
        // touch, so only hideProgressDialog removes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // The null and isShowing checks make a repeated hide harmless, and the finally block
        // always drops the reference so the next show starts clean.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Caches a row's three text views in the row's tag, so findViewById runs only when a row is
     * first inflated.
     */
    class ViewHolder {
        TextView tagNameText;
        TextView pointText;
        TextView dateText;

        private ViewHolder() {
        }
    }

    class CreaditHistoryListAdapter extends BaseAdapter {
        ArrayList<CreaditHistory> items;
        Context context;
        /**
         * Sized to the list when the adapter is created, one entry per item.
         */
        boolean[] checked;

        public CreaditHistoryListAdapter(Context context, ArrayList<CreaditHistory> items) {
            this.items = items;
            this.context = context;
            this.checked = new boolean[items.size()];
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they change if the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.tascreadit_history_item, null);
                holder.tagNameText = (TextView) convertView.findViewById(R.id.txtviewAdd);
                holder.pointText = (TextView) convertView.findViewById(R.id.txtPoint);
                holder.dateText = (TextView) convertView.findViewById(R.id.txtviewDate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tagNameText.setText(items.get(position).getTagName());
            // The credit value is converted with String.valueOf, so a number is shown as text
            // rather than treated as a resource id.
            holder.pointText.setText(String.valueOf(items.get(position).getTagCredit()));
            holder.dateText.setText(items.get(position).getDate());
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is static, so destroying any instance of this activity stops the interstitial
        // chain, including one started by another instance.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
