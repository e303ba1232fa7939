/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.doubleclick.PublisherAdRequest): an
 * interstitial ad request, built empty by its Builder; it carries nothing.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
