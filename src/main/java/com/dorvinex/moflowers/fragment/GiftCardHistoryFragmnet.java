/*
 * Shows the user's gift card redemption history in a list, surrounded by banner and fullscreen
 * ads. onCreateView binds the views and, on a coin flip, requests a fullscreen ad. It then adds
 * one banner whose id is picked at random from five stored ids, using the Facebook or the Google
 * ads SDK as the app_ads preference selects. Last it creates the presenter and asks it for
 * history; the presenter answers through showProgressDialog, hideProgressDialog and
 * showCreaditHistory. After a Facebook interstitial is dismissed or fails, a static countdown
 * requests a new fullscreen ad every 180 seconds until onDestroyView cancels it.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.dorvinex.moflowers.fragment.gift_card_history.GiftCardHistoryImpl;
import com.dorvinex.moflowers.fragment.gift_card_history.GiftCardHistoryView;
import com.dorvinex.moflowers.models.GiftCardHistory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the view side of the gift card history presenter, which drives it through the
 * GiftCardHistoryView callbacks.
 */
public class GiftCardHistoryFragmnet extends Fragment implements GiftCardHistoryView {

    private static final String TAG = "GiftCardHistoryFragmnet";
    /**
     * Google interstitial, replaced by a new instance on every showFullscrennAdd call.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, replaced by a new instance on every fullscreenAdFB call.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static, so all instances of this fragment share one timer; starttimer cancels the old one
     * before storing the new one.
     */
    public static CountDownTimer countDownTimer;
    /**
     * True while a Google interstitial request is in flight; the load and failure callbacks set it
     * back to false.
     */
    private boolean mAdIsLoading;
    /**
     * Set by showProgressDialog and reset to null by hideProgressDialog, so a second hide call
     * does nothing.
     */
    ProgressDialog progressDialog;
    GiftCardHistoryImpl presenter;
    /**
     * Assigned only when the presenter delivers a non-empty list.
     */
    GiftCardHistoryListAdapter historyAdapter;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    /**
     * Facebook banner, created only when app_ads is "fb"; it stays null otherwise, which is why
     * onDestroyView checks it.
     */
    AdView bannerAdView;
    /**
     * Holds the binding made in onCreateView; unbinding through it clears listView and
     * txtGiftCardMessage.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.listview_common, container, false);
        // Binding must happen before the presenter starts, because its callbacks write to listView
        // and txtGiftCardMessage.
        unbinder = ButterKnife.bind(this, view);
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so about half of the view creations request a fullscreen ad.
        int val = random.nextInt(2);
        if (val == 1) {
            fullscreenAd();
        }
        int number = 0;
        Random random1 = new Random();
        // nextInt(5) yields 0 to 4, so one of the five banner ids is chosen at random for this
        // view.
        number = number + random1.nextInt(5 - 0);
        // The Google banner is built in every case, but it is only given an id and added to the
        // layout on the non-"fb" path.
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        View adLayout = view.findViewById(R.id.layoutViewAdd);
        // Values 0 to 3 pick banner ids 1 to 4, and the remaining value 4 picks id 5; the Facebook
        // path reads its ids from the same getters.
        if (number == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(getActivity(), Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (number == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(getActivity(), Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (number == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(getActivity(), Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (number == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(getActivity(), Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                bannerAdView = new AdView(getActivity(), Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // Only the exact value "fb" selects Facebook; any other value falls through to the Google
        // banner.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adLayout).addView(bannerAdView);
            bannerAdView.loadAd();

        } else {

            ((LinearLayout) adLayout).addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        // The presenter is created last, after the banner is added, and is handed this fragment as
        // its view.
        presenter = new GiftCardHistoryImpl(getActivity(), this);
        presenter.getGiftCardHistory();
        return view;
    }

    /**
     * Chooses the SDK by the same app_ads rule as the banner; the timer's onFinish also calls this
     * method.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    /**
     * Picks one of the five fullscreen ids: j from 0 to 3 maps to ids 1 to 4, and 4 maps to id 5.
     */
    private void fullscreenAdFB() {
        Random random = new Random();
        int j = random.nextInt(5);
        if (j == 0) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen1());
        } else if (j == 1) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen2());
        } else if (j == 2) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen3());
        } else if (j == 3) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen5());
        }

        // Shows the ad as soon as it loads; dismissal and errors both restart the 180-second
        // cycle.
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
                // Restarting on error means a failed load is retried 180 seconds later, rather
                // than the cycle stopping.
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Showing inside onAdLoaded ties display to the asynchronous load finishing, with
                // no separate readiness check.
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

        // The load is asynchronous, so the listener above must be attached first, or the loaded
        // callback would be missed.
        interstitialAd.loadAd();
    }

    /**
     * Counts down timeout seconds, ticking every second; for example, 180 gives a 180000 ms timer.
     * On finish it requests a new interstitial and re-arms itself, so the cycle keeps running. The
     * timer is kept in a static field; the latest one started cancels and replaces the earlier one.
     */
    public void starttimer(int timeout) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(timeout * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For example, 3725000 ms left gives 1 hour, 2 minutes and 5 seconds.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = (millisUntilFinished / (1000 * 60 * 60));
            }

            public void onFinish() {
                // The provider is chosen again here, so a preference change takes effect on the
                // next cycle.
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }

    /**
     * Loads a Google interstitial with one of the five fullscreen ids, using the same 0–4 to id
     * 1–5 mapping, and shows it once it loads.
     */
    private void showFullscrennAdd() {
        Random random = new Random();
        int j = random.nextInt(5);
        // A fresh instance is created on each call, so isLoaded is false at the check below.
        mInterstitialAd = new PublisherInterstitialAd(getActivity());
        if (j == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (j == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (j == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (j == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        // onAdClosed does nothing, so unlike the Facebook path the Google path never starts the
        // repeat timer.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // The null and isLoaded checks guard show, which runs only once an ad is ready.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }
        });

        // mAdIsLoading is set to true here while a request is pending and cleared when it loads or
        // fails.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            // Set before loadAd so another call while this request is pending skips loading.
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on each call; it cannot be cancelled by back or an outside
        // touch, so it stays until hideProgressDialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Exceptions from dismiss are caught so they never reach the caller, and finally clears
        // the field whether or not dismiss succeeds.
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

    @Override
    public void showCreaditHistory(ArrayList<GiftCardHistory> list) {
        // An empty list shows the no-request message; a non-empty list hides it and installs a new
        // adapter over that list.
        if (list.size() > 0) {
            txtGiftCardMessage.setVisibility(View.GONE);
            historyAdapter = new GiftCardHistoryListAdapter(getActivity(), list);
            listView.setAdapter(historyAdapter);
        } else {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.did_not_place_request);
        }
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView priceText, contactText, pointsText, dateText, statusText;
        ImageView brandImage;
        LinearLayout historyLayout;

        private ViewHolder() {
        }
    }

    /**
     * Renders each history entry as a row; it keeps the list reference it is given and reads from
     * it on every getView.
     */
    class GiftCardHistoryListAdapter extends BaseAdapter {
        ArrayList<GiftCardHistory> histories;
        Context context;

        public GiftCardHistoryListAdapter(Context context, ArrayList<GiftCardHistory> list) {
            this.histories = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return histories.size();
        }

        @Override
        public Object getItem(int i) {
            return histories.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A null view means no recycled row exists, so one is inflated and its holder built;
            // otherwise the holder comes from the tag.
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so no parent layout params are applied to the root.
                view = vi.inflate(R.layout.task_gifcard_history, null);
                holder.priceText = (TextView)view.findViewById(R.id.txtPaytm);
                holder.contactText = (TextView)view.findViewById(R.id.txtEmailOrMobileNo);
                holder.pointsText = (TextView)view.findViewById(R.id.txtCreaditPOint);
                holder.dateText = (TextView)view.findViewById(R.id.txtDate);
                holder.statusText = (TextView) view.findViewById(R.id.txtStatus);
                holder.brandImage = (ImageView)view.findViewById(R.id.txtBrand);
                holder.historyLayout = (LinearLayout)view.findViewById(R.id.linearlayout_hist);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Card type "1" shows a dollar price and the PayPal contact, for example price "10" as
            // "$10"; any other type shows rupees and the PayTM contact.
            if (histories.get(i).getCardType().equalsIgnoreCase("1")) {
                holder.priceText.setText("$" + histories.get(i).getPrice());
                holder.contactText.setText(histories.get(i).getPayPal());
            } else {
                holder.priceText.setText("₹" + histories.get(i).getPrice());
                holder.contactText.setText(histories.get(i).getPayTM());
            }

            // Status "0", "1" and "2" map to Requested in orange, Successful in black and
            // Cancelled in red; any other value leaves the status text as it was.
            if (histories.get(i).getStatus().equalsIgnoreCase("0")) {
                holder.statusText.setText("Requested");
                holder.statusText.setTextColor(getActivity().getResources().getColor(R.color.colorOrange));
            } else if (histories.get(i).getStatus().equalsIgnoreCase("1")) {
                holder.statusText.setText("Successful");
                holder.statusText.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            } else if (histories.get(i).getStatus().equalsIgnoreCase("2")) {
                holder.statusText.setText("Cancelled");
                holder.statusText.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            }

            // An empty brand name loads the local loading drawable; otherwise the brand name is
            // passed to Picasso as the image to load, with that drawable as placeholder and error
            // image.
            if (histories.get(i).getBrandName().length() == 0) {
                Picasso.with(getActivity())
                        .load(R.drawable.bt_loading)
                        .placeholder(getResources().getDrawable(R.drawable.bt_loading))
                        .error(getResources().getDrawable(R.drawable.bt_loading))
                        .into(holder.brandImage);
            } else {
                Picasso.with(getActivity())
                        .load(histories.get(i).getBrandName())
                        .placeholder(getResources().getDrawable(R.drawable.bt_loading))
                        .error(getResources().getDrawable(R.drawable.bt_loading))
                        .into(holder.brandImage);
            }
            holder.dateText.setText(histories.get(i).getDate());
            // A trailing ".0" is dropped, so "50.0" is shown as "50 Credits".
            holder.pointsText.setText(histories.get(i).getPoint().replaceAll("\\.0$", "") + " Credits");
            // Tapping the row opens a fullscreen translucent dialog showing the entry's reason
            // text; i is final so the listener reads the right entry.
            holder.historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog simpleDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    simpleDialog.setContentView(R.layout.layout_dialog);
                    final TextView taxtMessage = (TextView) simpleDialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText(histories.get(i).getResion());
                    simpleDialog.show();
                    TextView txtOk = (TextView) simpleDialog.findViewById(R.id.txtOk);
                    // The OK text only dismisses the dialog.
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            simpleDialog.dismiss();
                        }
                    });
                }
            });
            return view;
        }
    }

    /**
     * Cancels the shared repeat timer and destroys the Facebook banner when this fragment's view
     * goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) countDownTimer.cancel();
        if (bannerAdView != null) bannerAdView.destroy();
    }
}
