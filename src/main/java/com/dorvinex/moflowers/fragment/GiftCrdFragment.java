/*
 * Shows a scrolling list of gift cards, with a random banner and occasional full-screen ads from
 * one of two ad networks picked by a stored setting. onCreateView binds the views, gives a
 * GiftCardImpl presenter this fragment as its GiftCardView, asks it for the card list and places
 * the banner. showList, the GiftCardView callback, builds the inner adapter from the list it is
 * handed. Each row shows a card's color, image, point cost and price, and a tap checks the stored
 * balance and daily limits before it opens GiftWoucherActivty or shows a message dialog.
 * Full-screen ads from the "fb" network start a shared static countdown when closed or when they
 * fail, and each time the countdown ends it asks for another ad.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvinex.moflowers.activity.GiftWoucherActivty;
import com.dorvinex.moflowers.fragment.gift_card.GiftCardImpl;
import com.dorvinex.moflowers.fragment.gift_card.GiftCardView;
import com.dorvinex.moflowers.models.GiftCard;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class GiftCrdFragment extends Fragment implements GiftCardView {
    RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced with a new adapter on each showList call.
     */
    RecyclerView.Adapter adapter;
    Unbinder unbinder;
    /**
     * Set by showProgressDialog and cleared to null by hideProgressDialog.
     */
    ProgressDialog progressDialog;
    /**
     * Facebook banner, set only when the ad setting is "fb"; onDestroyView destroys it if it was
     * built.
     */
    AdView adView;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;

    private static final String TAG = "GiftCrdFragment";

    /**
     * Static, so one timer is shared by every instance; each start of a new timer cancels the one
     * it held before replacing the reference.
     */
    public static CountDownTimer countDownTimer;

    GiftCardImpl presenter;

    /**
     * Facebook interstitial, built again on each fullscreenAdFB call.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, built again on each showFullscrennAdd call.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Belongs to this instance, so it survives across repeated showFullscrennAdd calls on the same
     * fragment.
     */
    private boolean mAdIsLoading;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.gift_card_fragmnet, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);

        // The presenter receives this fragment as its GiftCardView, whose progress and list
        // methods are defined below.
        presenter=new GiftCardImpl(getActivity(),this);
        presenter.getGiftCardsList();

        layoutManager = new LinearLayoutManager(getActivity());
        recycler_view1.setLayoutManager(layoutManager);

        // nextInt(2) gives 0 or 1, so about one view creation in two starts a full-screen ad.
        int adsChooser = new Random().nextInt(2);
        if (adsChooser == 1) {
            fullscreenAd();
        }

        // nextInt(5) yields 0 to 4, so each of the five banner slots can be chosen.
        int adchooser = 0 + new Random().nextInt(5);

        // The AdMob banner is built every time, but it joins the layout only when the setting is
        // not "fb".
        final com.google.android.gms.ads.AdView admobadView = new com.google.android.gms.ads.AdView(getActivity());
        admobadView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        // Both branches below cast this view to LinearLayout, so layoutViewAdd must be one.
        final View adLayout = view.findViewById(R.id.layoutViewAdd);

        if (adchooser == 0) {
            // Each slot reads one of five stored banner ids, and the same getter feeds either
            // network; for example adchooser 2 with "fb" builds a 50-dp-high Facebook banner from
            // getAdMobBanner3.
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner1(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (adchooser == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner2(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (adchooser == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner3(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (adchooser == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner4(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner5(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // The network check runs again, so it must match the one used to build adView; for "fb"
        // adView is always set above, since every branch, the last else included, sets it.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adLayout).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) adLayout).addView(admobadView);

            // A plain request with no targeting options.
            AdRequest adRequest = new AdRequest.Builder().build();
            admobadView.loadAd(adRequest);

        }

        return view;
    }

    /**
     * Picks the full-screen network by the same setting as the banner; any value other than "fb"
     * goes to AdMob.
     */
    private void fullscreenAd() {

        if (Application.preferences.getApp_ads().equals("fb")) {

            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    /**
     * Builds a new Facebook interstitial from one of five stored ids and shows it as soon as it
     * loads; closing it or a load error starts the 180-second timer.
     */
    private void fullscreenAdFB() {

        // nextInt(5) yields 0 to 4, so all five full-screen slots can be chosen.
        int adchooser = new Random().nextInt(5);

        if (adchooser == 0) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.
                    getAdMobFulScreen1());
        } else if (adchooser == 1) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.
                    getAdMobFulScreen2());
        } else if (adchooser == 2) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.
                    getAdMobFulScreen3());

        } else if (adchooser == 3) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.
                    getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.
                    getAdMobFulScreen5());
        }

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the user closes the ad, 180 seconds pass before onFinish asks for the next
                // one.
                starttimer(180);
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load waits the same 180 seconds rather than retrying at once.
                starttimer(180);
                // Ad error callback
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

        // The listener is set before loading so that onAdLoaded can show the ad.
        interstitialAd.loadAd();

    }


    /**
     * Cancels any running timer, then starts one of seconds * 1000 ms that ticks every 1000 ms;
     * starttimer(180) runs 180000 ms. The product is int math, so seconds must stay at or below
     * 2147483. Since the field is static, a call from any instance cancels the timer another
     * instance started.
     */
    public void starttimer(int seconds) {

        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = ((millisUntilFinished / (1000 * 60 * 60)));
            }

            public void onFinish() {
                // show another interstitial and restart the timer
                fullscreenAd();
                // A dismiss or error from the new ad calls starttimer again, which cancels this
                // timer and starts a fresh 180-second one; the cycle ends when onDestroyView
                // cancels it.
                starttimer(180);
            }

        }.start();
    }

    /**
     * Builds a new AdMob interstitial from one of five stored ids and shows it once it has loaded.
     */
    private void showFullscrennAdd() {

        int adchooser = new Random().nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(getActivity());

        if (adchooser == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (adchooser == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (adchooser == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (adchooser == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // isLoaded is checked again before showing.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clearing the flag lets the next call send a new request.
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {
            }
        });

        // mAdIsLoading is set while a request is pending and cleared when it loads or fails.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            // mInterstitialAd was only just built, so it reports not loaded; only an earlier
            // request on this instance that is still pending makes this step skip.
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }


    }

    // show and hide progress dialog
    @Override
    public void showProgressDialog() {
        // Builds a new dialog on each call; it cannot be closed by back or by an outside touch, so
        // only hideProgressDialog closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // An IllegalArgumentException from dismiss is printed and any other exception is ignored.
        // The finally block clears the field in every case, so a second call finds null and does
        // nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // ignored
        } finally {
            this.progressDialog = null;
        }
    }

    @Override
    public void showList(ArrayList<GiftCard> giftCardsModelsList) {
        // Wraps the given list in a new adapter, which replaces any earlier one.
        adapter = new RecyclerViewAdapter(getActivity(), giftCardsModelsList);
        recycler_view1.setAdapter(adapter);
    }


    /**
     * Binds each GiftCard to a gift_card_item row and keeps the list as it was passed in.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        ArrayList<GiftCard> gifts;
        Context context;

        public RecyclerViewAdapter(Context context, ArrayList<GiftCard> gifts) {
            this.gifts = gifts;
            this.context = context;
        }

        /**
         * Holds the row's views, looked up once per inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtPoint, txtRupees;

            ImageView imgCardType;
            public LinearLayout cardview1;
            LinearLayout layoutImage;

            public ViewHolder(View itemView) {
                super(itemView);
                txtPoint = (TextView) itemView.findViewById(R.id.txtPoint);
                txtRupees = (TextView) itemView.findViewById(R.id.txtRupees);
                imgCardType = (ImageView) itemView.findViewById(R.id.imgCardTypepaytm);
                cardview1 = (LinearLayout) itemView.findViewById(R.id.cardview1);
                layoutImage = (LinearLayout) itemView.findViewById(R.id.layoutImage);
            }
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.gift_card_item, parent, false);
            return new RecyclerViewAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, final int position) {

            // getColor must return a string Color.parseColor accepts, such as "#FF5722"; anything
            // else throws IllegalArgumentException during binding.
            holder.layoutImage.setBackgroundColor(Color.parseColor
                    (gifts.get(position).getColor()));


            // Removes a trailing ".0", so 50.0 shows as "50"; the same text is passed on as
            // "point".
            holder.txtPoint.setText(String.valueOf(gifts.get(position).getPoint()).
                    replaceAll("\\.0$", ""));

            // An empty URL loads the bt_loading drawable directly, and any other URL loads with
            // bt_loading as both placeholder and error image; getImgUrl must not be null, since
            // length() is called on it.
            if (gifts.get(position).getImgUrl().length() == 0)

                Picasso.with(getActivity()).load(R.drawable.bt_loading).
                        placeholder(getResources().getDrawable(R.drawable.bt_loading)).
                        error(getResources().getDrawable(R.drawable.bt_loading)).
                        into(holder.imgCardType);


            else {
                Picasso.with(getActivity()).load(gifts.get(position).getImgUrl()).
                        placeholder(getResources().getDrawable(R.drawable.bt_loading)).
                        error(getResources().getDrawable(R.drawable.bt_loading)).
                        into(holder.imgCardType);
            }
            // A card type of "1" (any case) gets a "$ " prefix and any other type the rupee sign,
            // so price 10 with type "1" reads "$ 10"; both branches keep the image visible.
            if (gifts.get(position).getCardType().equalsIgnoreCase("1")) {
                holder.imgCardType.setVisibility(View.VISIBLE);

                holder.txtRupees.setText("$" + " " + gifts.get(position).getPrice());
            } else {
                holder.imgCardType.setVisibility(View.VISIBLE);
                holder.txtRupees.setText("\u20b9" + " " + gifts.get(position).getPrice());
            }


            // The listener keeps the position from bind time.
            holder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored balance text is parsed as a double and compared with the card's
                    // points: "120" against 100.0 passes, while "80" shows the not-enough-balance
                    // dialog. A balance that is not a number throws NumberFormatException.
                    if (Double.parseDouble(Application.preferences.getNetBalance()) >= gifts.get(position).getPoint()) {

                        // The install count is checked only when the today-redeem flag is "1". A
                        // count below the limit, such as 2 of 3, shows the task-finished dialog;
                        // once the count reaches the limit, the voucher screen opens.
                        if (Application.preferences.getTodayRedeemTask().equalsIgnoreCase("1")) {
                            if (Integer.parseInt(Application.preferences.getAppInstallVerify()) < Integer.parseInt(Application.preferences.getinstallApplicationlimit())) {


                                // A full-screen translucent dialog that shows one message; its OK
                                // text dismisses it.
                                final Dialog d = new Dialog(getActivity(),
                                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);


                                d.setContentView(R.layout.layout_dialog);

                                final TextView tvtxt = (TextView) d.findViewById(R.id.taxtMessage);
                                tvtxt.setText(R.string.your_today_task_finished);


                                d.show();


                                TextView txtOk = (TextView) d.findViewById(R.id.txtOk);
                                txtOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                    }
                                });

                            } else {
                                // Passes the id as text, the card type, the point text with a
                                // trailing ".0" removed as in the row, and the image URL.
                                Intent intent = new Intent(getActivity(), GiftWoucherActivty.class);
                                intent.putExtra("giftcardId", gifts.get(position).getId() + "");
                                intent.putExtra("cardType", gifts.get(position).getCardType());
                                intent.putExtra("point", String.valueOf(gifts.get(position).getPoint()).
                                        replaceAll("\\.0$", ""));

                                intent.putExtra("imgurl", gifts.get(position).getImgUrl());
                                startActivity(intent);
                            }
                        } else {
                            // Same extras as above, sent without the install-count check.
                            Intent intent = new Intent(getActivity(), GiftWoucherActivty.class);
                            intent.putExtra("giftcardId", gifts.get(position).getId() + "");
                            intent.putExtra("cardType", gifts.get(position).getCardType());
                            intent.putExtra("point", String.valueOf(gifts.get(position).getPoint()).
                                    replaceAll("\\.0$", ""));

                            intent.putExtra("imgurl", gifts.get(position).getImgUrl());

                            startActivity(intent);
                        }
                    } else {
                        // Same dialog layout as the task-finished message, with fixed text.
                        final Dialog d = new Dialog(getActivity(),
                                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.setContentView(R.layout.layout_dialog);

                        final TextView tvtxt = (TextView) d.findViewById(R.id.taxtMessage);
                        tvtxt.setText("You have not enough balance");


                        d.show();


                        TextView txtOk = (TextView) d.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                d.dismiss();
                            }
                        });

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Follows the list size, so gifts must not be null.
            return gifts.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the shared static timer so no more full-screen ads are requested once the view
        // is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        if (adView != null) adView.destroy();
    }
}
