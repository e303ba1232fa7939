/*
 * Signs the user in with a Google account and stores profile data in Application.preferences
 * before opening MainActivity. onCreate records the device id if allowed, builds an auto-managed
 * GoogleApiClient that requests the email scope, and wires the sign-in button. The button checks
 * connectivity and either launches the Google sign-in intent or shows a connection dialog. The
 * result returns through onActivityResult under RC_SIGN_IN to handleSignInResult. That method
 * rejects accounts without an email; otherwise it saves the name, email and photo, marks the user
 * as logged in and moves on.
 */
package com.dorvinex.moflowers.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.MainActivity;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.utils.NetworkConnection;


public class GmailLoginActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "GmailLoginActivity";
    /**
     * Static and rebuilt each time onCreate runs, so it refers to the client of the most recently
     * created instance.
     */
    public static GoogleApiClient mGoogleApiClient;
    /**
     * The request code that links signIn's startActivityForResult to the check in
     * onActivityResult.
     */
    private int RC_SIGN_IN = 0;
    /**
     * Static reference to the latest created instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity activity;
    Button signInButton;
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private static String uniqueID = null;
    TelephonyManager telephonyManager;
    public static boolean isGmaillogin =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gamil_login);
        activity = this;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        telephonyManager = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);

        // The device id is stored in preferences before any sign-in happens. Without the
        // phone-state permission getDeviceId throws, and the device id is left unset.
        try {
            String deviceId = telephonyManager.getDeviceId();

            Application.preferences.setDevicIde(deviceId);
        } catch (SecurityException e) {
        }


        signInButton = (Button) findViewById(R.id.sign_in_button);

        // This anonymous listener handles taps on the button; the activity's own onClick is not
        // attached to it.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkConnection.isNetworkAvailable(GmailLoginActivity.this)) {
                    signIn();
                } else {
                    // The dialog's OK button only dismisses it, leaving the user on this screen to
                    // try again.
                    final Dialog dialog = new Dialog(GmailLoginActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
                    txtMessage.setText(R.string.check_connection);
                    dialog.show();
                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed, which does nothing here.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Empty; no view in this activity is given this activity as its click listener.
     */
    @Override
    public void onClick(View view) {

    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying any other request code are ignored.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // An unsuccessful result does nothing, so the user stays on the login screen.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            // An account with a null or empty email is refused; the dialog's OK button closes this
            // activity.
            if (acct.getEmail() == null || acct.getEmail().length() <= 0) {

                final Dialog dialog = new Dialog(GmailLoginActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
                txtMessage.setText(R.string.use_another_email_id);
                dialog.show();
                TextView txtOk = dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                });


            } else {
                Application.preferences.setPhotoUrl(acct.getPhotoUrl());
                Application.preferences.setF_UserName(acct.getDisplayName());
                Application.preferences.setEmail(acct.getEmail());
                // Each new login stores "0" in this preference.
                Application.preferences.setaddvertceClickRandomNo("0");
                Application.preferences.setIsLogin("login");

                // The flag written just above is read back; MainActivity opens only when it equals
                // "login" ignoring case, and this activity then finishes.
                if (Application.preferences.getIsLogin().equalsIgnoreCase("login")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }

    }


}
