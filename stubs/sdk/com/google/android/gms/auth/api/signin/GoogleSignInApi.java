/*
 * Stand-in for Google Sign-In (the type of com.google.android.gms.auth.api.Auth.GoogleSignInApi).
 * getSignInIntent gives the Intent that would open the account chooser, under the stand-in's own
 * action ACTION_SIGN_IN; nothing in the app answers it. Whoever plays the chooser (a test, the
 * start program) returns an Intent carrying the account under GoogleSignInAccount's EXTRA_
 * names. getSignInResultFromIntent reads it back: an account is there when the Intent has a
 * display name or an email extra; a null Intent, or one with neither, gives an unsuccessful
 * result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.ACTION_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !(data.hasExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME)
                || data.hasExtra(GoogleSignInAccount.EXTRA_EMAIL))) {
            return new GoogleSignInResult(null);
        }
        String photoUrl = data.getStringExtra(GoogleSignInAccount.EXTRA_PHOTO_URL);
        return new GoogleSignInResult(new GoogleSignInAccount(
                data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME),
                data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL),
                photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
