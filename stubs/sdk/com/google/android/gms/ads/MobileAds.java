/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): hands out the rewarded
 * video ad. Each call gives a new instance, so no state outlives the screen that asked.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
