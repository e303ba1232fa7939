/*
 * Lets the user send a support message. The subject and message fields are checked, posted as JSON
 * through RetroClient's getSupport call, and the server's reply is shown in a dialog. Pressing OK
 * in that dialog opens ShowFeedbackActivity and closes the host activity. A progress dialog covers
 * the request and is hidden in both Retrofit callbacks. When there is no network, a message dialog
 * is shown and nothing is sent. On creation one banner is added, Facebook or AdMob per the app_ads
 * preference, with its id picked at random.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.activity.ShowFeedbackActivity;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;
import com.dorvinex.moflowers.utils.Preferences;

import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeddBackFragment extends Fragment {
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.etMessage)
    TextView etMessage;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;
    ProgressDialog progressDialog;
    AdView adView;
    /**
     * Unlike adView, always created in onCreateView, which is why onDestroyView destroys it with
     * no null check.
     */
    com.google.android.gms.ads.AdView admobadView;
    Unbinder unbinder;

    private static final String TAG = "FeddBackActivity";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_activity, container, false);

        unbinder = ButterKnife.bind(this, view);

        int random = 0;
        // nextInt(4) gives 0 to 3; a roll of 2, for example, selects getAdMobBanner3.
        random = random + new Random().nextInt(4);

        admobadView = new com.google.android.gms.ads.AdView(getActivity());
        admobadView.setAdSize(AdSize.BANNER);
        // Must be a LinearLayout in feedback_activity, since it is cast before addView below.
        View layout = view.findViewById(R.id.layoutViewAdd);
        if (random == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (random == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (random == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (random == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                admobadView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // Must agree with the branch checks above: "fb" adds the Facebook view, and any other
        // value adds the AdMob view that received its unit id.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) layout).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) layout).addView(admobadView);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobadView.loadAd(adRequest);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both ad views are destroyed before the superclass call. The unbind then clears the bound
        // fields and the submit listener, so those fields must not be used after this point.
        if (adView != null) adView.destroy();
        admobadView.destroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.txtSubmit)
    public void onclickSubmit() {
        // Both fields need at least one character and nothing is trimmed, so a subject of a single
        // space passes. Otherwise a full-screen layout_dialog shows a fixed prompt until OK is
        // pressed.
        if (etMessage.getText().toString().length() > 0 && etSubject.getText().toString().length() > 0) {
            sendReview();
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView = (TextView) dialog.findViewById(R.id.taxtMessage);
            textView.setText("Fill All Field");
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void sendReview() {
        // The network check comes before any dialog or request, so when offline the user sees
        // layout_dialog with the check_connection text and nothing is sent.
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            showProgressDialog();
            // The body carries the stored token, unique id and email along with the typed subject
            // and message.
            JSONObject obj = new JSONObject();
            try {
                obj.put("token", Application.preferences.getToken());
                obj.put("uniqueId", Application.preferences.getUniqueId());
                obj.put("subject", etSubject.getText().toString());
                obj.put("description", etMessage.getText().toString());
                obj.put("emailId", Application.preferences.getEmail());
                // Sent as a raw JSON body with the application/json UTF-8 content type.
                RequestBody body =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
                // Runs asynchronously; both callbacks hide the progress dialog first so it closes
                // whatever the outcome.
                RetroClient.getApiService().getSupport(body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The dialog is hidden on every outcome. A null body, for example from an
                        // error response, is ignored without telling the user. Nothing more is
                        // done once the fragment has left its activity.
                        hideProgressDialog();
                        if (getActivity() == null) return;
                        if (response.body() != null) {
                            parseResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        if (getActivity() == null) return;
                        // A transport failure, unlike a null body, is reported to the user with
                        // the check_connection Toast.
                        Toast.makeText(getActivity(), R.string.check_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView = (TextView) dialog.findViewById(R.id.taxtMessage);
            textView.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void parseResponce(String response) {
        // The flag is set once the response parses as JSON; a body that does not parse is told to
        // the user as a connection problem.
        try {
            JSONObject resobj = new JSONObject(response);
            Preferences.isFeedback = true;
            // optBoolean and optString fall back to false and empty text when a key is missing, so
            // a reply of {} still opens the dialog, just with no message.
            showresponsedilog(resobj.optBoolean("response"), resobj.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.check_connection, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the server's message in the same full-screen layout_dialog. OK sets
     * Preferences.isRedirectHistory, starts ShowFeedbackActivity and finishes the host activity
     * before dismissing the dialog.
     */
    private void showresponsedilog(boolean isresponse, String message) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.taxtMessage);
        textView.setText(message);
        dialog.show();
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.isRedirectHistory = true;
                Intent intent = new Intent(getActivity(), ShowFeedbackActivity.class);
                startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or by outside touches, so only hideProgressDialog
     * closes it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    /**
     * Any exception while dismissing is caught, and only IllegalArgumentException is printed. The
     * field is nulled in every case, so calling hide twice is harmless.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            progressDialog = null;
        }
    }
}
