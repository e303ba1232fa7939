/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.NativeExpressAdView): only declared
 * as a field type by the app, never built or loaded, so it is a bare View.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
