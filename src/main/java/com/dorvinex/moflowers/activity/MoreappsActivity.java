/*
 * Shows a full-screen list of other apps fetched from a server, with a banner ad and, at random,
 * interstitial ads. onCreate binds views with ButterKnife, shows the stored balance, picks one
 * stored banner ID at random and adds either a com.facebook.ads banner or a Google banner to
 * layoutViewAdd, depending on the app_ads preference, then calls getAppList. getAppList fetches a
 * JSON string asynchronously. parseJsonResponse turns it into MoreApps objects, keeping only those
 * whose appRate is "1", and parseLisResponse hands them to RecyclerViewAdapter. When a
 * com.facebook.ads interstitial is dismissed or fails, starttimer schedules another interstitial
 * 180 seconds later, and each expiry starts the next countdown.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.models.MoreApps;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreappsActivity extends Activity {
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.layoutViewAdd)
    View layoutViewAdd;
    /**
     * Only assigned when app_ads is "fb"; otherwise it stays null and the Google banner built in
     * onCreate is used instead.
     */
    com.facebook.ads.AdView adView;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    ProgressDialog progressDialog;
    /**
     * Rebuilt on every parseJsonResponse call and holds only entries whose appRate is "1".
     */
    ArrayList<MoreApps> moreApps;
    /**
     * Replaced with a new instance on each fullscreenAdFB call; its listener shows it as soon as
     * it loads.
     */
    private InterstitialAd interstitialAd;
    private final String TAG = MoreappsActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.more_apps_fragmnet);
        // Must run before any @BindView field is used; it also wires the imgBackList click to
        // onclickBack.
        ButterKnife.bind(this);
        txtPoint.setText(Application.preferences.getNetBalance());
        txtAppbarList.setText(R.string.moreapps);
        // The adapter is attached only after the server response is parsed, so the list stays
        // empty until then.
        layoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(layoutManager);

        Random randomLevel = new Random();
        // The bound works out to nextInt(2), which gives 0 or 1, so an interstitial is requested
        // on about half of the creations; 1 calls fullscreenAd and 0 skips it.
        int iLevel = randomLevel.nextInt((1 - 0) + 1) + 0;
        if (iLevel == 1) {
            fullscreenAd();
        }

        int position = 0;
        Random random;

        random = new Random();
        // nextInt(4) returns 0 to 3, which picks banners 1 to 4 with equal chance.
        position = random.nextInt(4);
        // Built in both modes, but attached and loaded only when app_ads isn't "fb".
        com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
        adMobView.setAdSize(AdSize.BANNER);

        View layoutView = findViewById(R.id.layoutViewAdd);

        // Each branch reads the same stored ID for either network: in "fb" mode it becomes the
        // com.facebook.ads placement ID, otherwise the Google ad unit ID.
        if (position == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                // Instantiate an AdView view

                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner1());

            }
        } else if (position == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                // Instantiate an AdView view

                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (position == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                // Instantiate an AdView view

                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (position == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                // Instantiate an AdView view

                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                // Instantiate an AdView view

                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // app_ads is compared again to choose which view to attach; in "fb" mode one of the
        // branches above has already created adView.
        if (Application.preferences.getApp_ads().equals("fb")) {
            // Add the ad view to your activity layout
            ((LinearLayout) layoutView).addView(adView);
            // Request an ad
            adView.loadAd();
        } else {
            ((LinearLayout) layoutView).addView(adMobView);
            // Step 1 - Create an AdRequest to request an ad.
            AdRequest request = new AdRequest.Builder()
                    .build();
            // Step 2 - Start loading the ad in the background.
            adMobView.loadAd(request);

        }

        // Starts the list request after the ad setup; its result arrives later through the
        // Retrofit callback.
        getAppList();
    }

    /**
     * Dispatches on app_ads: "fb" uses the com.facebook.ads interstitial, and any other value uses
     * the Google publisher interstitial. It is called from onCreate and from each timer expiry, so
     * a changed preference takes effect on the next cycle.
     */
    private void fullscreenAd() {

        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();

        }
    }

    private void fullscreenAdFB() {
        int position = 0;
        Random random1;
        random1 = new Random();
        // nextInt(5) returns 0 to 4, so each of the five stored full-screen IDs has an equal
        // chance.
        position = random1.nextInt(5);


        if (position == 0) {
            // Instantiate an InterstitialAd object.
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (position == 1) {
            // Instantiate an InterstitialAd object.
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (position == 2) {
            // Instantiate an InterstitialAd object.
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (position == 3) {
            // Instantiate an InterstitialAd object.
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            // Instantiate an InterstitialAd object.
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // Dismissal and load failure both start a 180-second timer, so another interstitial is
            // tried three minutes later either way.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                starttimer(180);
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                starttimer(180);
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown as soon as it loads, not at a chosen moment.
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
        // Loading is asynchronous, and the listener must be set before this call so onAdLoaded and
        // onError reach it.
        interstitialAd.loadAd();

    }

    /**
     * Counts down time seconds in one-second ticks; for example, 180 gives 180000 ms. On finish it
     * requests an interstitial through fullscreenAd and starts a new 180-second countdown, so the
     * cycle repeats, and each new timer replaces the static countDownTimer reference.
     */
    public void starttimer(int time) {

        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(time * 1000, 1000) {


            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into clock parts; for example, 125000 ms gives hour 0,
                // minute 2 and second 5.
                long second = (millisUntilFinished / 1000) % 60;
                long minute = ((millisUntilFinished / (1000 * 60)) % 60);
                long hour = ((millisUntilFinished / (1000 * 60 * 60)));
            }

            public void onFinish() {
                fullscreenAd();
                starttimer(180);
            }
        }.start();


    }

    /**
     * Static, so it is shared by every instance of this activity and holds the most recently
     * started timer.
     */
    public static CountDownTimer countDownTimer;

    private PublisherInterstitialAd mInterstitialAd;

    /**
     * Checked before a Google interstitial request and set to true when a request is sent.
     */
    private boolean mAdIsLoading;

    /**
     * Builds a new PublisherInterstitialAd with one of five random unit IDs and shows it from
     * onAdLoaded. A load is requested only when mAdIsLoading is false and the ad isn't loaded yet.
     * Unlike the com.facebook.ads path, neither a failure nor a close starts a timer here.
     */
    private void showFullscrennAdd() {

        int position = 0;
        Random random1;
        random1 = new Random();
        position = random1.nextInt(5);

        mInterstitialAd = new PublisherInterstitialAd(this);
        if (position == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (position == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (position == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (position == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());

        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // Re-checks isLoaded so show is called only on a ready ad.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

            }


        });

        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * With a network, shows a blocking progress dialog and enqueues the request; success and
     * failure both dismiss it. A non-null body goes to parseJsonResponse, while a failure or a
     * null body leaves the list without an adapter. Without a network, no request is made and a
     * full-screen dialog shows check_connection until OK is tapped.
     */
    public void getAppList() {


        if (NetworkConnection.isNetworkAvailable(this)) {
            showProgressDialog();
            // enqueue runs the request off the main thread, and Retrofit delivers these callbacks
            // on the Android main thread, so they can touch the dialogs and the list.
            RetroClient.getApiService().getMoreApp().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgressDialog();

                    if (response.body() != null) {
                        parseJsonResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgressDialog();


                }
            });
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView text = dialog.findViewById(R.id.taxtMessage);
            text.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }


    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Neither the back key nor an outside touch cancels this dialog, so the user waits until a
     * callback calls hideProgressDialog. Each call creates a new dialog and overwrites the field.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Dismisses the dialog only if it is showing and swallows exceptions from dismiss, printing
     * only IllegalArgumentException. The finally block always clears the field, so a second call
     * does nothing.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Ignored
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Expects an object with a "data" array. Fields are read with opt*, so missing keys become 0
     * or an empty string instead of errors. A JSONException from bad JSON or a missing array is
     * printed, and entries parsed before it are still shown because parseLisResponse runs after
     * the try.
     */
    private void parseJsonResponse(String response) {
        moreApps = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            boolean status = jsonObject.optBoolean("response");
            JSONArray array = jsonObject.getJSONArray("data");
            MoreApps moreApp;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                moreApp = new MoreApps();
                moreApp.setId(jsonObject.optInt("id"));
                moreApp.setAppName(jsonObject.optString("appName"));
                moreApp.setBannerAdd_1(jsonObject.optString("bannerAdd_1"));
                moreApp.setBannerAdd_2(jsonObject.optString("bannerAdd_2"));
                moreApp.setFullScreen_1(jsonObject.optString("fullScreen_1"));
                moreApp.setFullScreen_2(jsonObject.optString("fullScreen_2"));
                moreApp.setAppLink(jsonObject.optString("appLink"));
                moreApp.setAppVersion(jsonObject.optString("appVersion"));
                moreApp.setAppRate(jsonObject.optString("appRate"));
                moreApp.setMoreApps(jsonObject.optString("moreApps"));
                moreApp.setAppOther1(jsonObject.optString("appOther1"));
                moreApp.setAppOther2(jsonObject.optString("appOther2"));
                // For example, appRate "1" keeps the entry, while "0" or a missing key (an empty
                // string) drops it.
                if (moreApp.getAppRate().equalsIgnoreCase("1"))
                    moreApps.add(moreApp);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        parseLisResponse(moreApps);
    }

    /**
     * Replaces any previous adapter with a new one over the given list.
     */
    public void parseLisResponse(ArrayList<MoreApps> moreApps) {
        adapter = new RecyclerViewAdapter(this, moreApps);
        recycler_view1.setAdapter(adapter);
    }

    /**
     * Binds each MoreApps to a more_apps_item row: the name, the appOther1 text, an icon loaded
     * with Picasso, and click handlers that open appLink.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        ArrayList<MoreApps> moreApps;

        public RecyclerViewAdapter(Context context, ArrayList<MoreApps> moreApps) {
            this.moreApps = moreApps;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // parseJsonResponse has already kept only appRate "1" entries, so this check holds for
            // every row it produced.
            if (moreApps.get(position).getAppRate().equalsIgnoreCase("1")) {
                holder.txtAppName.setText(moreApps.get(position).getAppName());
                holder.txtReferCode.setText(moreApps.get(position).getAppOther1());

                if (moreApps.get(position).getAppOther2().length() == 0) {
                    Picasso.with(context).load(String.valueOf(context.getResources().getDrawable(R.drawable.bt_loading))).placeholder
                            (context.getResources().getDrawable(R.drawable.bt_loading)).
                            error(context.getResources().getDrawable(R.drawable.bt_loading))
                            .into(holder.imgAppIcon);
                } else {
                    // appOther2 is used as the icon URL; bt_loading shows while it loads and again
                    // if the load fails.
                    Picasso.with(context).load(moreApps.get(position).getAppOther2()).placeholder
                            (context.getResources().getDrawable(R.drawable.bt_loading)).
                            error(context.getResources().getDrawable(R.drawable.bt_loading))
                            .into(holder.imgAppIcon);
                }


                // The Install text and the whole card both open appLink with ACTION_VIEW through
                // the enclosing activity's startActivity. NEW_TASK starts the target activity in
                // its own task. If no app can open the link, the tap does nothing.
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(moreApps.get(position).getAppLink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.cardview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(moreApps.get(position).getAppLink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }


        @Override
        public int getItemCount() {
            return moreApps.size();
        }

        /**
         * Looks up the row's views once per inflated item, so each rebind reuses the references
         * instead of searching the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgAppIcon;
            public TextView txtAppName;
            public TextView txtAppNameDescription;
            public TextView txtInstall;
            public TextView txtReferCode;
            public CardView cardview1;

            public ViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppNameDescription = itemView.findViewById(R.id.txtAppNameDescription);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                txtReferCode = itemView.findViewById(R.id.txtReferCode);
                cardview1 = itemView.findViewById(R.id.cardview1);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (adView != null) adView.destroy();
    }
}
