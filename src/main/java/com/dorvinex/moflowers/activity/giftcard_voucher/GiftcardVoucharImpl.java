/*
 * Redeems a gift card voucher on the server and stores the balances it returns.
 * redeemGiftCardVoucher checks connectivity, builds a JSON body from the stored token and unique
 * id, the card id, the name and one payout account, and posts it asynchronously. parseRedeem reads
 * the reply, saves net, total and redeem balances to the app preferences on success, and passes
 * the message to the view. Without a network it shows a full-screen dialog instead of calling the
 * server.
 */
package com.dorvinex.moflowers.activity.giftcard_voucher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftcardVoucharImpl implements GiftCardVoucharPresontor {

    Context context;
    GiftCardVoucharView view;

    private static final String TAG = "GiftcardVoucharImpl";

    public GiftcardVoucharImpl(Context context, GiftCardVoucharView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void redeemGiftCardVoucher(String gift_card_id, String paymentType, String firstName, String lastName, String account_no) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            // Both the response and the failure callback hide the dialog shown here.
            view.showProgressDialog();
            final JSONObject jsonInput = new JSONObject();
            try {
                jsonInput.put("token", Application.preferences.getToken());
                jsonInput.put("uniqueId", Application.preferences.getUniqueId());
                jsonInput.put("giftCardId", gift_card_id);
                jsonInput.put("firstName", firstName);
                jsonInput.put("lastName", lastName);
                if(paymentType.equalsIgnoreCase("0")){
                    jsonInput.put("paytm", account_no);
                    jsonInput.put("paypal", "");
                }else{
                    jsonInput.put("paytm", "");
                    jsonInput.put("paypal", account_no);
                }

                MediaType JSON = MediaType.parse("application/json; charset=utf-8");

               // The JSON text is posted as a UTF-8 application/json body.
               RequestBody body = RequestBody.create(JSON, jsonInput.toString());

                Call<String> call = RetroClient.getApiService().doReddeemVoucher(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        view.hideProgressDialog();
                        // A null body, as Retrofit gives for an error status, hides the dialog but
                        // shows no message.
                        if (response.body() != null) {
                            parseRedeem(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.hideProgressDialog();
                        // Network or conversion failures are reported as unsuccessful with the
                        // connection message.
                        view.showMessge(false, context.getString(R.string.check_connection));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Offline path: no request is made, and a translucent full-screen dialog shows the
            // connection message until its OK text is tapped.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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

    private void parseRedeem(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optBoolean gives false when "response" is missing, so an unexpected reply counts as
            // a failure and only its message is shown.
            boolean isSuccess = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (isSuccess) {
                // On success "data" must exist; if it is missing, getJSONObject throws, the catch
                // below logs it, and the view gets no message.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                Application.preferences.setNetBalance(jsonData.optString("net_balance"));
                Application.preferences.setTotalBalance(jsonData.optString("totalbalance"));
                Application.preferences.setReedemBalance(jsonData.optString("redeem_balance"));
            }
            view.showMessge(isSuccess, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
