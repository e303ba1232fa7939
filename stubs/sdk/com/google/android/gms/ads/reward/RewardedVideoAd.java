/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardedVideoAd): a rewarded
 * video with no video. loadAd posts onRewardedVideoAdLoaded to the main thread, and isLoaded() is
 * true from then until show(). show() posts, in order, onRewardedVideoAdOpened,
 * onRewardedVideoStarted, onRewardedVideoCompleted, onRewarded and onRewardedVideoAdClosed, as if
 * the user watched the whole video and closed it.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    /** Releases the ad: its listener is dropped, so no later callback reaches the app. */
    public void destroy(Context context) {
        listener = null;
    }
}
