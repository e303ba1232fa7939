/*
 * Loads the gift card list and hands it to a GiftCardView as GiftCard models, each tagged with a
 * display colour. getGiftCardsList sends only the stored token as JSON, and a non-null response
 * body goes to parseGiftCardResponse. That method reads the "giftcard" array, fills each model,
 * assigns colours from a five-entry palette in turn, then calls showList. With no network, a
 * message dialog is shown and nothing is requested.
 */
package com.dorvinex.moflowers.fragment.gift_card;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.models.GiftCard;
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

public class GiftCardImpl implements GiftCardPresontor {
    private static final String TAG = "GiftCardImpl";
    GiftCardView view;
    Context context;
    ArrayList<GiftCard> giftCards;
    /**
     * Hex colour strings cycled over the cards in order. The cycle length follows colors.length,
     * because the modulo below uses it.
     */
    String[] colors = {"#f5566a", "#00a651", "#7b8d8e", "#9d62c2", "#1b1830"};
    /**
     * Static, so every instance shares it. Each parse resets it to 0 at the first card, so an
     * earlier run does not shift the sequence.
     */
    static int colorIndex;

    public GiftCardImpl(Context context, GiftCardView view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getGiftCardsList() {

        if (NetworkConnection.isNetworkAvailable(context)) {

            // Catches any exception while building or enqueuing the request, not only
            // JSONException, and just logs it.
            try {
                view.showProgressDialog();
                ApiService apiService = RetroClient.getApiService();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<String> call = apiService.getGiftCardList(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        view.hideProgressDialog();
                        // Retrofit gives a null body for non-2xx responses, so those produce no
                        // list.
                        if (response.body() != null) {
                            parseGiftCardResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.hideProgressDialog();
                    }
                });
            } catch (Exception e) {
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


    private void parseGiftCardResponse(String body) {
        // Cleared before parsing. If "giftcard" is missing, getJSONArray throws into the catch, so
        // the field stays an empty list and showList is not called.
        giftCards = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.optBoolean("response");
            JSONArray giftCardJsonArray = jsonObject.getJSONArray("giftcard");

            for (int i = 0; i < giftCardJsonArray.length(); i++) {
                JSONObject giftCardJsonObject = giftCardJsonArray.getJSONObject(i);
                GiftCard giftCard = new GiftCard();
                // optInt gives 0 for a missing tag_id. optDouble for point and price gives NaN
                // when the key is missing or not numeric.
                giftCard.setId(giftCardJsonObject.optInt("tag_id"));
                giftCard.setCardType(giftCardJsonObject.optString("card_type"));
                giftCard.setName(giftCardJsonObject.optString("name"));
                giftCard.setPoint(giftCardJsonObject.optDouble("point"));
                giftCard.setPrice(giftCardJsonObject.optDouble("price"));
                giftCard.setImgUrl(giftCardJsonObject.optString("image"));
                // The colour restarts after the last palette entry: i = 0..5 gives indices
                // 0,1,2,3,4,0.
                if (i % colors.length == 0) {
                    colorIndex = 0;
                    giftCard.setColor(colors[colorIndex]);
                } else {
                    // Relies on the previous card having set colorIndex. For i = 7: colorIndex is
                    // 0 at i = 5 and 1 at i = 6; here 7 % 5 = 2, so it becomes 2, giving
                    // "#7b8d8e".
                    colorIndex = colorIndex + 1;
                    giftCard.setColor(colors[colorIndex]);
                }
                giftCards.add(giftCard);
            }
            view.showList(giftCards);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
