/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): the callbacks of a
 * banner or interstitial. Every method has an empty body, so callers override only what they use.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
