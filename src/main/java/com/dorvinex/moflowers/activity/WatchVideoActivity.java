/*
 * Shows a rewarded video ad as soon as the screen opens and reports an earned reward to the
 * server. onCreate builds the ad object, registers this activity as its listener, puts up a
 * blocking progress dialog and starts a load. From there the listener callbacks drive the flow: a
 * finished load shows the video, the start of playback removes the dialog, a reward calls
 * TodayOfferImpl.videoShowed, and closing the ad or a load failure finishes the activity. The ad
 * object follows the activity lifecycle through pause, resume and destroy.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.todayOffer.TodayOfferImpl;
import com.dorvinex.moflowers.activity.todayOffer.TodayOfferView;

import java.util.Random;

public class WatchVideoActivity extends Activity implements RewardedVideoAdListener,TodayOfferView {
    ProgressDialog progressDialog;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Presenter that sends the reward request; its result text comes back through showMessge.
     */
    TodayOfferImpl todayOfferPresenter;
    private static final String TAG = "WatchVideoActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_video);
        todayOfferPresenter=new TodayOfferImpl(this,this);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // The dialog cannot be cancelled by touch, so it stays until playback starts, the load
        // fails or back is pressed.
        showProgressDialog();
        loadRewardedVideoAd();
        // Shows only if an ad is already loaded; otherwise onRewardedVideoAdLoaded shows it once
        // the load ends.
        showRewardedVideo();
    }
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Method used to stop progress dialog .
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {

        } finally {
            // Nulling the field in finally turns later calls into no-ops, so the several callbacks
            // that hide the dialog can all call this.
            progressDialog = null;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        mRewardedVideoAd.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onDestroy() {
        // Releases the ad instance before the activity's own teardown runs.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }




    private void loadRewardedVideoAd() {

        // No new load is started while an ad is already loaded.
        if(!mRewardedVideoAd.isLoaded()){
           // nextInt(5) gives 0 to 4 and picks one of five ad unit ids from preferences; for
           // example 3 loads the fourth id and 4 falls through to the else branch and the fifth
           // id.
           int random= new Random().nextInt(5);
            if(random==0){
                mRewardedVideoAd.loadAd(Application.preferences.getAddMobVideoId1(),new AdRequest.Builder().build());
            }else if(random==1){
                mRewardedVideoAd.loadAd(Application.preferences.getAddMobVideoId2(),new AdRequest.Builder().build());
            }
            else if(random==2){
                mRewardedVideoAd.loadAd(Application.preferences.getAddMobVideoId3(),new AdRequest.Builder().build());
            }
            else if(random==3){
                mRewardedVideoAd.loadAd(Application.preferences.getAddMobVideoId4(),new AdRequest.Builder().build());
            }
            else{
                mRewardedVideoAd.loadAd(Application.preferences.getAddMobVideoId5(),new AdRequest.Builder().build());
            }
            // loadAd completes asynchronously, so this shows an ad only if one is loaded by now;
            // normally the video is shown from onRewardedVideoAdLoaded.
            showRewardedVideo();
        }
    }
    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }


    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the video ends the screen whether or not a reward was earned.
        finish();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Clears the dialog, tells the user and leaves the screen; errorCode is not used.
        hideProgressDialog();
        Toast.makeText(WatchVideoActivity.this, "Video Failed To Load", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        showRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Runs when the ad grants its reward; the server request and balance update happen in the
        // presenter.
        todayOfferPresenter.videoShowed();
    }

    @Override
    public void onRewardedVideoStarted() {
        // The dialog stays up through loading and is removed only when playback begins.
        hideProgressDialog();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also clears the progress dialog when the screen is left with back.
        hideProgressDialog();
    }

    @Override
    public void showMessge(String msg, boolean isSuccess) {
        // Shows the presenter's result as a short toast; isSuccess does not change what is shown.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
