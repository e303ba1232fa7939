/*
 * Builds a full-screen support page with a back button, links to the privacy and terms pages, and
 * a FAQ list that is filled by a network call started in onCreate. getFaq posts the stored token
 * and unique id as JSON and shows a blocking progress dialog while it waits. On a reply it maps
 * each object of the data array to a faq_item row through JsonRowsAdapter. Without a network it
 * shows a dismissable message instead, and the list stays empty. The progress dialog field is
 * shared by the show and hide methods, which create a new dialog per request and drop it
 * afterwards.
 */
package com.dorvinex.moflowers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.JsonRowsAdapter;
import com.dorvinex.moflowers.utils.NetworkConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support screen: lists the questions and answers that the Faq endpoint returns, and opens the
 * privacy policy or the terms in PrivacyPolicyActivity.
 */
public class SupportUsActivity extends AppCompatActivity {
    ListView listFaq;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title request and the
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.support_us);
        listFaq = (ListView) findViewById(R.id.listFaq);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Support");
        ((TextView) findViewById(R.id.txtPoint)).setText(Application.preferences.getNetBalance());
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txtPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage("privacy");
            }
        });
        findViewById(R.id.txtTerms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage("terms");
            }
        });
        getFaq();
    }

    private void showPage(String page) {
        Intent intent = new Intent(SupportUsActivity.this, PrivacyPolicyActivity.class);
        // Both links open the same activity; only the value under the "privacy" extra differs
        // between them.
        intent.putExtra("privacy", page);
        startActivity(intent);
    }

    private void getFaq() {
        if (NetworkConnection.isNetworkAvailable(this)) {
            showProgressDialog();
            try {
                JSONObject obj = new JSONObject();
                obj.put("token", Application.preferences.getToken());
                obj.put("uniqueId", Application.preferences.getUniqueId());
                // The body is sent as a JSON string with the keys token and uniqueId, not as form
                // fields.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
                // enqueue runs the call off the main thread, and Retrofit on Android delivers both
                // callbacks on the main thread, so the list and the dialog can be touched there.
                RetroClient.getApiService().getFaq(body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // A null body, such as on a non-success HTTP status, leaves the list as it
                        // was.
                        if (response.body() != null) {
                            try {
                                // A missing or non-array data key gives null, and then no adapter
                                // is set.
                                JSONArray data = new JSONObject(response.body()).optJSONArray("data");
                                if (data != null) {
                                    // The key and id arrays are paired by position: question fills
                                    // txtQuestion and answer fills txtAnswer in each row.
                                    listFaq.setAdapter(new JsonRowsAdapter(SupportUsActivity.this, data, R.layout.faq_item,
                                            new String[]{"question", "answer"}, new int[]{R.id.txtQuestion, R.id.txtAnswer}));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Failure only closes the progress dialog; the list keeps whatever it
                        // showed before.
                        hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textMsg = (TextView) dialog.findViewById(R.id.taxtMessage);
            textMsg.setText(R.string.check_connection);
            dialog.show();
            TextView textOk = (TextView) dialog.findViewById(R.id.txtOk);
            textOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, so each show is paired with one
     * hide.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        // Back and outside touches cannot close it, so only hideProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // dismiss can throw once the window is gone; the error is logged and the field is cleared
        // either way.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }
}
