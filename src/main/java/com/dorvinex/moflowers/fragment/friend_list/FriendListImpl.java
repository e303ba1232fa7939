/*
 * Fetches a friend list from the server and hands it to a FriendListView as FriendList models.
 * getFriendList checks connectivity, shows a progress dialog and posts the stored token and
 * uniqueId as a JSON body. A non-null response body goes as a raw string to parseResponse, which
 * builds the list and calls showFriendList. When offline, no request is made and a full-screen
 * message dialog is shown instead.
 */
package com.dorvinex.moflowers.fragment.friend_list;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.models.FriendList;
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

public class FriendListImpl implements FriendListPresontor {
    private static final String TAG = "FriendListImpl";
    Context context;
    FriendListView view;
    /**
     * Each successful parse replaces this list rather than adding to it. If parsing fails before
     * the loop, the previous list is kept.
     */
    ArrayList<FriendList> friendList = new ArrayList<>();
    /**
     * Holds the last item built by parseResponse; each loop pass overwrites it.
     */
    FriendList currentFriend = null;

    public FriendListImpl(Context context, FriendListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getFriendList() {
        if(NetworkConnection.isNetworkAvailable(context)){
            view.showProgressDialog();
            ApiService apiService = RetroClient.getApiService();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Log.d("FriendList", "requesting friend list");
                Call<String> call = apiService.getFriendList(body);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Both callbacks hide the dialog before anything else, so the spinner goes
                        // away on success, on an error status and on a transport failure.
                        view.hideProgressDialog();
                        // Retrofit gives a null body for non-2xx responses, so those leave the
                        // view untouched.
                        if(response.body() !=null){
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
        }else {
            // Offline branch: no request and no progress dialog. A translucent full-screen dialog
            // shows the check_connection text, and its OK view only dismisses it.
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
        try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.optBoolean("response");
            jsonObject.optString("message");
            // getJSONArray throws if "data" is missing or not an array; the catch then only logs
            // it and showFriendList is not called.
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            friendList = new ArrayList<>();
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // The invitation code is stored through setStrName and date_created through
                // setStrEmailId; optString yields an empty string for a missing key.
                String strName = jsonObject1.optString("userInvitationCode");
                String strEmalId = jsonObject1.optString("date_created");
                currentFriend = new FriendList();
                currentFriend.setStrName(strName);
                currentFriend.setStrEmailId(strEmalId);
                friendList.add(currentFriend);
            }
            view.showFriendList(friendList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
