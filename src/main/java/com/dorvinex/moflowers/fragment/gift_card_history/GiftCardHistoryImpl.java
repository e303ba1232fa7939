/*
 * Fetches gift card history records and hands them to a GiftCardHistoryView as GiftCardHistory
 * models. getGiftCardHistory checks connectivity, shows a progress dialog and posts the stored
 * token and uniqueId as JSON. A non-null body goes to parseResponse, which maps each entry of the
 * "data" array field by field and calls showCreaditHistory. When offline, a message dialog is
 * shown in place of the request.
 */
package com.dorvinex.moflowers.fragment.gift_card_history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.models.GiftCardHistory;
import com.dorvinex.moflowers.retrofit.ApiService;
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

public class GiftCardHistoryImpl implements GiftCardHistoryPresontor {
    private static final String TAG = "GiftCardHistoryImpl";
    GiftCardHistoryView view;
    Context context;
    /**
     * Rebuilt on every parse; holds the last list passed to the view.
     */
    ArrayList<GiftCardHistory> giftCardHistories;

    public GiftCardHistoryImpl(Context context, GiftCardHistoryView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getGiftCardHistory() {

        if (NetworkConnection.isNetworkAvailable(context)) {
            // Shown here, before the request is built, and hidden again in both Retrofit
            // callbacks.
            view.showProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", Application.preferences.getToken());
                    jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    ApiService apiService = RetroClient.getApiService();
                    Call<String> call = apiService.getgiftCardHistory(body);
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            view.hideProgressDialog();
                            // Retrofit gives a null body for non-2xx responses, so those leave the
                            // view unchanged.
                            if (response.body() != null) {
                                parseResponse(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            view.hideProgressDialog();
                        }
                    });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Offline branch: a translucent full-screen dialog shows the check_connection text,
            // and its OK view only dismisses it.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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

    private void parseResponse(String body) {
        // Reset before parsing. A body without a "data" array makes getJSONArray throw into the
        // catch, leaving this empty and the view not updated.
        giftCardHistories = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.optBoolean("response");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject historyJsonObject = jsonArray.getJSONObject(i);
                GiftCardHistory giftCardHistory = new GiftCardHistory();
                // optInt gives 0 when history_id is missing. Every other field is read with
                // optString, so missing keys become empty strings and price and point arrive as
                // text.
                giftCardHistory.setHistoryId(historyJsonObject.optInt("history_id"));
                giftCardHistory.setUniqueId(historyJsonObject.optString("unique_id"));
                giftCardHistory.setFirstName(historyJsonObject.optString("first_name"));
                giftCardHistory.setLastName(historyJsonObject.optString("last_name"));
                giftCardHistory.setCardType(historyJsonObject.optString("card_type"));
                giftCardHistory.setPayTM(historyJsonObject.optString("paytm"));
                giftCardHistory.setPayPal(historyJsonObject.optString("paypal"));
                giftCardHistory.setPrice(historyJsonObject.optString("price"));
                giftCardHistory.setPoint(historyJsonObject.optString("point"));
                giftCardHistory.setDate(historyJsonObject.optString("date"));
                giftCardHistory.setStatus(historyJsonObject.optString("status"));
                // The key is the capitalised "Reason", unlike the lowercase keys around it, and
                // JSON key lookup is case-sensitive.
                giftCardHistory.setResion(historyJsonObject.optString("Reason"));
                // gift_card_name is stored through setBrandName.
                giftCardHistory.setBrandName(historyJsonObject.optString("gift_card_name"));
                giftCardHistories.add(giftCardHistory);
            }
            view.showCreaditHistory(giftCardHistories);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
