/*
 * Fetches the user's credit history from the server and hands it to a CreaditHistoryView.
 * getCreaditHistoryList checks connectivity, shows the view's progress dialog and posts the stored
 * unique id and token as JSON; when a reply arrives it hides the dialog and passes any body to
 * parseResponse, which builds the entries and calls showCreaditHistory. Without a connection it
 * shows a full-screen message dialog instead and sends no request.
 */
package com.dorvinex.moflowers.fragment.creadit_history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.models.CreaditHistory;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreaditHistoryImpl implements CreaditHistoryPresontor {

    private static final String TAG = "GiftCardHistoryImpl";

    Context context;
    CreaditHistoryView view;
    /**
     * Replaced by a new list on each parsed response, so entries never accumulate across calls.
     */
    ArrayList<CreaditHistory> creditHistoryList;

    public CreaditHistoryImpl(Context context, CreaditHistoryView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getCreaditHistoryList() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            view.showProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("token", Application.preferences.getToken());

                // The body is the JSON text with an explicit UTF-8 content type; the call yields
                // the raw reply as a String, parsed by hand below.
                Call<String> call = RetroClient.getApiService().getCreaditeHistory(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                // Runs asynchronously, so this method returns before any reply and the progress
                // dialog stays up until one of the two callbacks hides it.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        view.hideProgressDialog();
                        // A null body, as Retrofit gives for a non-success status, hides the
                        // dialog but shows nothing, leaving whatever list the view already had.
                        if (response.body() != null) {
                            parseResponse(response.body());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only hides the dialog; no error reaches the user.
                        view.hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline path: a full-screen dialog built from layout_dialog carries the connection
            // message, and its OK text just dismisses it.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage = (TextView)dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView btnOk = (TextView)dialog.findViewById(R.id.txtOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Each element of the "data" array becomes one CreaditHistory, with the opt getters filling
     * missing keys with defaults: an element {"id":3} yields id 3, tagId 0, empty strings and a
     * tagCredit of NaN.
     */
    private void parseResponse(String response) {
        creditHistoryList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.optBoolean("response");

            // Throws if "data" is absent or not an array, which lands in the catch so the view
            // gets no call; an empty array still calls the view with an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject jsonData = jsonArray.getJSONObject(i);
                CreaditHistory creaditHistory = new CreaditHistory();

                creaditHistory.setId(jsonData.optInt("id"));
                creaditHistory.setUniqueId(jsonData.optString("uniqueId"));
                creaditHistory.setTagName(jsonData.optString("tagName"));
                creaditHistory.setTagId(jsonData.optInt("tagId"));
                creaditHistory.setTagCredit(jsonData.optDouble("tagCredit"));
                creaditHistory.setDate(jsonData.optString("date"));

                creditHistoryList.add(creaditHistory);
            }

            // Reached only when every element parsed, so one malformed element cancels the whole
            // update.
            view.showCreaditHistory(creditHistoryList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
