/*
 * Shows the user's credit history in a list and surrounds it with ads. onCreateView picks one of
 * five banner ids at random and adds either a Facebook or an AdMob banner, depending on the stored
 * app_ads preference. It may also request an interstitial at once, then hands itself to
 * CreaditHistoryImpl as the CreaditHistoryView whose methods below show the list and the progress
 * dialog. On the Facebook path, a dismissed or failed interstitial starts a three-minute
 * CountDownTimer, and each finish requests another ad and restarts it. The timer is static, so all
 * instances share it, and onDestroyView cancels it.
 */
package com.dorvinex.moflowers.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.dorvinex.moflowers.fragment.creadit_history.CreaditHistoryImpl;
import com.dorvinex.moflowers.fragment.creadit_history.CreaditHistoryView;
import com.dorvinex.moflowers.models.CreaditHistory;

import java.util.ArrayList;
import java.util.Random;

public class CreaditHistoyFragment extends Fragment implements CreaditHistoryView {
    /**
     * Created in onCreateView, so each new view gets a new presenter and a new list request.
     */
    CreaditHistoryImpl presenter;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Replaced on every showCreaditHistory call rather than updated in place.
     */
    CreaditHistoryListAdapter adapter;
    /**
     * Assigned only on the "fb" path; onDestroyView checks it for null before destroying it.
     */
    AdView adView;
    private final String TAG = CreaditHistory.class.getSimpleName();
    /**
     * Holds the dialog from the latest showProgressDialog; hideProgressDialog clears it.
     */
    ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;
    /**
     * Replaced by a new object on every showFullscrennAdd call.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Belongs to the fragment, not to one ad object. A request still pending from an earlier call
     * therefore keeps a later call from sending its own.
     */
    private boolean mAdIsLoading;
    /**
     * Static, so the one timer is shared by every instance of this fragment. Each call to
     * starttimer cancels the timer that was there before replacing the reference.
     */
    public static CountDownTimer countDownTimer;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_common, container, false);
        unbinder = ButterKnife.bind(this, view);

        // nextInt(2) returns 0 or 1, so about half of view creations request an interstitial,
        // before the banner and the list are set up.
        if (new Random().nextInt(2) == 1) {
            fullscreenAd();
        }


        int random = 0;
        // nextInt(5) yields 0 to 4, so the final else branch uses banner 5.
        random = random + new Random().nextInt(5);

        // Built before the branch on both paths; on the "fb" path it gets no unit id and is never
        // added to the layout.
        com.google.android.gms.ads.AdView admobadView = new com.google.android.gms.ads.AdView(getActivity());
        admobadView.setAdSize(AdSize.BANNER);
        // Cast to LinearLayout below, so layoutViewAdd in listview_common must be that type or
        // addView fails with ClassCastException.
        View layout = view.findViewById(R.id.layoutViewAdd);
        // Each slot reads one preference for either network: random == 2, for example, takes
        // getAdMobBanner3 as a Facebook placement id or as an AdMob unit id.
        if (random == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (random == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (random == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (random == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }


        // This check must agree with the ones in the branches: "fb" adds the Facebook view
        // assigned above, and any other value adds the AdMob view that just got its unit id.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) layout).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) layout).addView(admobadView);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobadView.loadAd(adRequest);
        }
        // The presenter receives this fragment as its view and is asked for the list straight
        // away.
        presenter = new CreaditHistoryImpl(getActivity(), this);
        presenter.getCreaditHistoryList();

        return view;
    }

    /**
     * Reads app_ads on every call, so a changed preference takes effect at the next timer finish.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    /**
     * Same five-way pick as the banners, using the getAdMobFulScreenN ids as Facebook placement
     * ids; nextInt(5) returning 4 falls to the else branch and uses the fifth id.
     */
    private void fullscreenAdFB() {
        int random = new Random().nextInt(5);

        if (random == 0) {
            interstitialAd = new InterstitialAd(getActivity(), Application.preferences.getAdMobFulScreen1());
        } else if (random == 1) {
            interstitialAd = new InterstitialAd(getActivity(), Application.preferences.getAdMobFulScreen2());
        } else if (random == 2) {
            interstitialAd = new InterstitialAd(getActivity(), Application.preferences.getAdMobFulScreen3());
        } else if (random == 3) {
            interstitialAd = new InterstitialAd(getActivity(), Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(getActivity(), Application.preferences.getAdMobFulScreen5());
        }

        // The ad is shown as soon as it loads. A dismissal or a load error both hand off to the
        // 180-second timer, so a failed request is retried three minutes later rather than at
        // once.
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
                // Ad loaded callback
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

        // Loading runs asynchronously; the listener callbacks above carry the flow on from here.
        interstitialAd.loadAd();
    }

    /**
     * Cancelling first keeps one countdown running when onFinish and an ad dismissal both start
     * one. The seconds are multiplied as an int, so the argument must stay at or below 2147483;
     * starttimer(180) gives 180000 ms.
     */
    public void starttimer(int totalTimeInSeconds) {
        // Counts down the given number of seconds, ticking once a second.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(totalTimeInSeconds * 1000, 1000L) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Time left until finish, split into hours, minutes and seconds
                int seconds = (int) (leftTimeInMilliseconds / 1000L) % 60;
                // With 3725000 ms left, seconds is 3725 % 60 = 5, minutes is 62 % 60 = 2 and hours
                // is 1, that is 1:02:05.
                long minutes = leftTimeInMilliseconds / 60000L % 60L;
                long hours = leftTimeInMilliseconds / 3600000L;

            }

            @Override
            public void onFinish() {
                // Requests the next interstitial, then restarts the countdown, so ads repeat every
                // three minutes until the timer is cancelled.
                fullscreenAd();
                // If the Facebook ad that was just requested is later dismissed, its listener
                // calls starttimer again, which cancels this timer and begins a fresh 180 seconds.
                starttimer(180);

            }
        }.start();
    }

    /**
     * AdMob counterpart of fullscreenAdFB with the same five-way id pick. No callback in its
     * listener calls starttimer, so this path starts no repeat cycle by itself.
     */
    private void showFullscrennAdd() {
        int random = new Random().nextInt(5);


        // Because the object is new, isLoaded() is false for it in the check below, and only
        // mAdIsLoading can skip the request.
        mInterstitialAd = new PublisherInterstitialAd(getActivity());

        if (random == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (random == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (random == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (random == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Cleared before showing so that a later call may send a new request.
                mAdIsLoading = false;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clears the flag only; nothing retries the request and no timer is started.
                mAdIsLoading = false;

            }

            @Override
            public void onAdClosed() {

            }
        });
        // mAdIsLoading is set here while a request is pending and cleared when it loads or fails.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }


    @Override
    public void showCreaditHistory(ArrayList<CreaditHistory> creaditHistories) {
        // An empty list shows no rows; a null list fails in the adapter constructor when it reads
        // items.size().
        adapter = new CreaditHistoryListAdapter(getActivity(), creaditHistories);
        listView.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog() {
        // A second call before hideProgressDialog replaces the reference, and hide then dismisses
        // only the newest dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Exceptions from isShowing or dismiss are absorbed, with IllegalArgumentException only
        // printed. The finally clears the field in every case, so a repeated hide does nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Maps each CreaditHistory in the given list to one row showing its tag name, credit and date.
     */
    class CreaditHistoryListAdapter extends BaseAdapter {
        Context context;
        ArrayList<CreaditHistory> items;
        boolean[] checkedItems;

        public CreaditHistoryListAdapter(Context context, ArrayList<CreaditHistory> items) {
            this.items = items;
            this.context = context;
            checkedItems = new boolean[items.size()];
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
            // Ids are row positions, so they match the same item only while the list order stays
            // the same.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Recycled rows reuse the ViewHolder kept as the view's tag, avoiding repeated
            // findViewById; new rows are inflated and tagged once.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                LayoutInflater mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the root layout params from the item layout are
                // not applied.
                convertView = mInflater.inflate(R.layout.tascreadit_history_item, null);
                mViewHolder.adTextView = convertView.findViewById(R.id.txtviewAdd);
                mViewHolder.pointsTextView = convertView.findViewById(R.id.txtPoint);
                mViewHolder.dateTextView = convertView.findViewById(R.id.txtviewDate);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            mViewHolder.adTextView.setText(items.get(position).getTagName());
            // String.valueOf makes the credit into text; if getTagCredit returns a number, passing
            // it straight to setText would pick the resource-id overload.
            mViewHolder.pointsTextView.setText(String.valueOf(items.get(position).getTagCredit()));
            mViewHolder.dateTextView.setText(items.get(position).getDate());

            return convertView;
        }

    }

    class ViewHolder {
        TextView adTextView;
        TextView pointsTextView;
        TextView dateTextView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the timer is static, destroying any instance's view stops the countdown for
        // every instance.
        if (countDownTimer != null) countDownTimer.cancel();
        if (adView != null) adView.destroy();
    }
}
