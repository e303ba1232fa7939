/*
 * Stand-in for Facebook Audience Network (com.facebook.ads.AdError): why an ad failed. The
 * stand-in ads never fail, so nothing here builds one; the app only reads its message.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
