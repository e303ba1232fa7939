/*
 * Shows a list of friends loaded by a FriendListImpl presenter and places ads around it. onCreate
 * binds the views, hands this activity to the presenter as its FriendListView, whose
 * showProgressDialog, hideProgressDialog and showFriendList callbacks drive the screen, and asks
 * for the list. Two banners go into fixed layouts with unit IDs picked at random from
 * Application.preferences, and on about half of launches an interstitial is loaded too. The
 * preference getApp_ads() decides at every ad step whether Facebook Audience Network or Google
 * classes are used. After a Facebook interstitial is dismissed or fails, a shared static
 * 180-second countdown starts; when it finishes it shows another interstitial and restarts itself.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.fragment.friend_list.FriendListImpl;
import com.dorvinex.moflowers.fragment.friend_list.FriendListView;
import com.dorvinex.moflowers.models.FriendList;

import java.util.ArrayList;
import java.util.Random;

public class FriendListActivity extends Activity implements FriendListView {


   @BindView(R.id.recycler_view1)
   RecyclerView recycler_view1;

   @BindView(R.id.txtGiftCardMessage)
   TextView txtGiftCardMessage;

   /**
    * Set once in onCreate; the list scrolls vertically in a single column.
    */
   RecyclerView.LayoutManager layoutManager;
   /**
    * Replaced by each non-empty showFriendList call; an empty result leaves any earlier adapter in
    * place.
    */
   RecyclerView.Adapter adapter;

   /**
    * Built with this activity twice, once as the Context and once as the FriendListView it reports
    * back to.
    */
   FriendListImpl presenter;
   private final String TAG = FriendListActivity.class.getSimpleName();
   private InterstitialAd interstitialAd;

   @BindView(R.id.imgBackList)
   ImageView imgBackList;

   /**
    * Static; starttimer cancels the timer it replaces, and onDestroy cancels the running one so
    * it stops requesting ads for a finished activity.
    */
   public static CountDownTimer countDownTimer;

   @BindView(R.id.txtAppbarList)
   TextView txtAppbarList;
   /**
    * Each showProgressDialog creates a new dialog here and hideProgressDialog sets it back to
    * null, so null means no dialog is being tracked.
    */
   ProgressDialog progressDialog;
   /**
    * Facebook banners, assigned only when getApp_ads() is "fb"; on the Google path the banners are
    * locals in onCreate instead.
    */
   AdView bannerAdFirst,bannerAdSecond;
   PublisherInterstitialAd publisherInterstitialAd;
   /**
    * Set while a Google interstitial request is pending and cleared when it loads or fails, so
    * each later showFullscrennAdd call from the timer loads a new ad.
    */
   boolean adRequested;
   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView, otherwise Android throws, so
      // these two lines must stay above it.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.friend_list);
      // Has to follow setContentView because it looks up the @BindView IDs in the inflated layout;
      // it also wires the back image to onclickBack.
      ButterKnife.bind(this);
      txtAppbarList.setText("Friend List");

      layoutManager = new LinearLayoutManager(FriendListActivity.this);
      recycler_view1.setLayoutManager(layoutManager);
      presenter = new FriendListImpl(FriendListActivity.this, FriendListActivity.this);
      presenter.getFriendList();
      Random random = new Random();
      // nextInt(2) yields 0 or 1, so an interstitial is requested on about half of the launches.
      int  value1 = random.nextInt(2);
      if(value1 == 1){
         fullscreenAd();
      }
      int value = 0;
      Random random1 = new Random();
      // value ends up in 0..3 and picks the banner pair: 0 gives banners 1 and 2, 1 gives 3 and 4,
      // 2 gives 5 and 1, 3 gives 2 and 3.
      value = value+random1.nextInt(4);
      // Both Google banners are created on every path but only added and loaded when the network
      // is not "fb".
      com.google.android.gms.ads.AdView adViewFirst = new com.google.android.gms.ads.AdView(this);
      adViewFirst.setAdSize(AdSize.BANNER);
      com.google.android.gms.ads.AdView adViewSecond = new com.google.android.gms.ads.AdView(this);
      adViewSecond.setAdSize(AdSize.BANNER);
      View adViewlayoutFirst= findViewById(R.id.layoutViewAdd);
      View adViewlayoutSecond= findViewById(R.id.layoutViewAdd1);
      if(value==0){
         if(Application.preferences.getApp_ads().equals("fb")){
            bannerAdFirst = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerAdSecond = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
         }else {
            adViewFirst.setAdUnitId(Application.preferences.getAdMobBanner1());
            adViewSecond.setAdUnitId(Application.preferences.getAdMobBanner2());
         }
      }
      else  if(value==1){
         if(Application.preferences.getApp_ads().equals("fb")){
            bannerAdFirst = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerAdSecond = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
         }else {
            adViewFirst.setAdUnitId(Application.preferences.getAdMobBanner3());
            adViewSecond.setAdUnitId(Application.preferences.getAdMobBanner4());
         }
      }
      else  if(value==2){
         if(Application.preferences.getApp_ads().equals("fb")){
            bannerAdFirst = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerAdSecond = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
         }else {
            adViewFirst.setAdUnitId(Application.preferences.getAdMobBanner5());
            adViewSecond.setAdUnitId(Application.preferences.getAdMobBanner1());
         }
      }
      else  if(value==3){
         if(Application.preferences.getApp_ads().equals("fb")){
            bannerAdFirst = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerAdSecond = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
         }else {
            adViewFirst.setAdUnitId(Application.preferences.getAdMobBanner2());
            adViewSecond.setAdUnitId(Application.preferences.getAdMobBanner3());
         }
      }
      else {
         if(Application.preferences.getApp_ads().equals("fb")){
            bannerAdFirst = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerAdSecond = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
         }else {
            adViewFirst.setAdUnitId(Application.preferences.getAdMobBanner4());
            adViewSecond.setAdUnitId(Application.preferences.getAdMobBanner2());
         }
      }
      // The casts require layoutViewAdd and layoutViewAdd1 to be LinearLayouts in friend_list.
      if(Application.preferences.getApp_ads().equals("fb")) {
         ((LinearLayout) adViewlayoutFirst).addView(bannerAdFirst);
         ((LinearLayout) adViewlayoutSecond).addView(bannerAdSecond);

// Request an ad
         bannerAdFirst.loadAd();
         bannerAdSecond.loadAd();
      }else {
         ((LinearLayout) adViewlayoutFirst).addView(adViewFirst);
         // Each banner gets its own request, so the two load independently.
         AdRequest adRequest = new AdRequest.Builder().build();
         // Start loading the ad
         adViewFirst.loadAd(adRequest);

         ((LinearLayout) adViewlayoutSecond).addView(adViewSecond);
         AdRequest adRequestSecond = new AdRequest.Builder().build();
         // Start loading the ad
         adViewSecond.loadAd(adRequestSecond);
      }
   }


   @OnClick(R.id.imgBackList)
   public void onclickBack() {
      // Closing the activity leads to onDestroy, which cancels the shared timer.
      finish();
   }

   /**
    * Called from onCreate and from the timer's onFinish; only the ad network decides which loader
    * runs.
    */
   private void fullscreenAd() {
      if(Application.preferences.getApp_ads().equals("fb")){
         fullscreenAdFB();
      }else{
         showFullscrennAdd();
      }

   }
   private void fullscreenAdFB(){
      // Instantiate an InterstitialAd object.

      Random random = new Random();
      // value is 0..4; 0 to 3 map to full-screen units 1 to 4, and 4 falls through to the else,
      // unit 5.
      int  value = random.nextInt(5);
      if(value==0){
         interstitialAd = new InterstitialAd(FriendListActivity.this,Application.preferences.getAdMobFulScreen1());

      }
      else if(value==1){
         interstitialAd = new InterstitialAd(FriendListActivity.this,Application.preferences.getAdMobFulScreen2());

      }
      else if(value==2){
         interstitialAd = new InterstitialAd(FriendListActivity.this,Application.preferences.getAdMobFulScreen3());

      }
      else if(value==3){
         interstitialAd = new InterstitialAd(FriendListActivity.this,Application.preferences.getAdMobFulScreen4());

      }
      else{
         interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());

      }

      // Set listeners for the Interstitial Ad
      interstitialAd.setAdListener(new InterstitialAdListener() {
         @Override
         public void onInterstitialDisplayed(Ad ad) {
            Log.e(TAG, "Interstitial ad displayed.");
         }

         @Override
         public void onInterstitialDismissed(Ad ad) {
            // Schedules the next interstitial 180 seconds after the user closes this one.
            starttimer(180);
            Log.e(TAG, "Interstitial ad dismissed.");
         }

         @Override
         public void onError(Ad ad, AdError adError) {
            // A failed load also restarts the 180-second wait, so the repeating chain keeps going
            // even when no ad arrives.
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



   /**
    * duration is in seconds; for example 180 becomes 180000 ms with a tick every 1000 ms.
    * Cancelling the previous timer first keeps only one countdown running.
    */
   public void starttimer(int duration) {

      if (countDownTimer != null) countDownTimer.cancel();
      countDownTimer = new CountDownTimer(duration * 1000, 1000) {

         public void onTick(long millisUntilFinished) {
            int timerSec = (int) ((millisUntilFinished / 1000) % 60);
            long min = (millisUntilFinished / (1000 * 60)) % 60;
            long hrs = millisUntilFinished / (1000 * 60 * 60);
         }

         // Starts a fresh 180-second countdown right after requesting an ad; on the Facebook path,
         // when that ad is dismissed or fails, starttimer cancels this countdown and starts
         // another one.
         public void onFinish() {
            fullscreenAd();
            starttimer(180);


         }
      }.start();
   }


   /**
    * Creates a new Google interstitial on every call and picks its unit from the same 0..4 draw as
    * the Facebook loader, with 4 going to unit 5.
    */
   private void showFullscrennAdd() {
      Random random = new Random();
      int  value = random.nextInt(5);
      publisherInterstitialAd = new PublisherInterstitialAd(this);
      if(value==0){
         publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
      }
      else if(value==1){
         publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
      }
      else if(value==2){
         publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
      }
      else if(value==3){
         publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
      }
      else{
         publisherInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
      }

      publisherInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
         @Override
         public void onAdLoaded() {
            // The flag is cleared before the isLoaded check, so a later call can start a new
            // request whether or not this ad is shown.
            adRequested = false;

            if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
               publisherInterstitialAd.show();
            }
         }

         @Override
         public void onAdFailedToLoad(int errorCode) {
            adRequested = false;
         }

         @Override
         public void onAdClosed() {
         }
      });

      // Begin loading your interstitial.
      if (!adRequested && !publisherInterstitialAd.isLoaded()) {
         adRequested = true;
         PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

         // Load ads into Interstitial Ads
         publisherInterstitialAd.loadAd(adRequest);
      }
   }

   @Override
   public void showProgressDialog() {
      // The dialog can't be cancelled by back or an outside touch, so it stays up until
      // hideProgressDialog runs.
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getString(R.string.please_wait));
      progressDialog.setIndeterminate(false);
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
   }

   @Override
   public void hideProgressDialog() {
      // dismiss can throw IllegalArgumentException when the dialog's window is no longer attached;
      // the finally block clears the field either way, so repeated calls are no-ops.
      try {
         if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
         }
      } catch (IllegalArgumentException ie) {
         ie.printStackTrace();
      } catch (Exception e) {
      } finally {
         progressDialog = null;
      }
   }

   @Override
   public void showFriendList(ArrayList<FriendList> arrFriendLost) {
      // An empty result shows the refer-code message in place of the list.
      if (arrFriendLost.size()>0){
         txtGiftCardMessage.setVisibility(View.GONE);
         adapter = new RecyclerViewAdapter(FriendListActivity.this, arrFriendLost);
         recycler_view1.setAdapter(adapter);
      }else {
         txtGiftCardMessage.setVisibility(View.VISIBLE);
         txtGiftCardMessage.setText(R.string.refere_code);
      }
   }

   /**
    * Keeps the list reference it is given and reads its size on each getItemCount call.
    */
   public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

      ArrayList<FriendList> friendList;
      Context context;

      public class ViewHolder extends RecyclerView.ViewHolder {
         public TextView txtName, txtEmail, txtProfileFriend;

         public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtEmail = (TextView) itemView.findViewById(R.id.txtEmail);
            txtProfileFriend = (TextView) itemView.findViewById(R.id.txtProfileFriend);
         }
      }

      // Constructor
      public RecyclerViewAdapter(Context context, ArrayList<FriendList> friendList) {
         this.friendList = friendList;
         this.context = context;
      }

      @Override
      public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
         // only so the row's layout params are resolved.
         View view = LayoutInflater.from(context).inflate(R.layout.friend_list_item, parent,
                 false);

         return new ViewHolder(view);

      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {

         // The first character of the name becomes the avatar letter, for example "Rose" shows
         // "R"; this needs a non-empty name, or charAt(0) throws.
         String firstChar = String.valueOf(friendList.get(position).getStrName().charAt(0));
         holder.txtProfileFriend.setText(firstChar);
         holder.txtName.setText(friendList.get(position).getStrName());
         holder.txtEmail.setText(friendList.get(position).getStrEmailId());
      }

      @Override
      public int getItemCount() {
         return friendList.size();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (countDownTimer != null) countDownTimer.cancel();
   }
}
