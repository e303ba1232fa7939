/*
 * Inflates the shared list layout, then straight away posts the stored token and unique id to the
 * support history endpoint. While the request runs, a non-cancelable progress dialog blocks the
 * screen. The callback closes it and hands the body to parseResponse, which either fills the list
 * from the data array or shows the "no ticket raised" text. Without a network, only a dismissable
 * message appears and no request is made.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
 * Ticket History page of ShowFeedbackActivity: lists the tickets the user has raised (subject,
 * message, date) from the support_history endpoint.
 */
public class FeddBackHistoryFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; null means no view is attached.
     */
    ListView listView;
    TextView txtGiftCardMessage;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_common, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        // Serves as the empty-state text when there are no tickets to list.
        txtGiftCardMessage = (TextView) view.findViewById(R.id.txtGiftCardMessage);
        getSupportHistory();
        return view;
    }

    private void getSupportHistory() {
        // The network check comes before the dialog, so an offline start shows only the message
        // dialog.
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            showProgressDialog();
            try {
                JSONObject obj = new JSONObject();
                obj.put("token", Application.preferences.getToken());
                obj.put("uniqueId", Application.preferences.getUniqueId());
                // Sent as a JSON string with the keys token and uniqueId.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
                RetroClient.getApiService().getSupportHistory(body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Closed before parsing, so the early returns in parseResponse still leave
                        // the screen usable.
                        hideProgressDialog();
                        if (response.body() != null) {
                            parseResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On failure the list and the empty text stay as they were inflated.
                        hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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
        // The view may be gone if the page was destroyed while the request was in flight.
        if (listView == null || getActivity() == null) {
            return;
        }
        // data stays null unless response is true and data is an array; every other case,
        // including unparsable JSON, goes to the empty-state branch.
        JSONArray data = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optBoolean("response")) {
                data = jsonObject.optJSONArray("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: {"response":true,"data":[]} has length 0 and shows the empty text, the same as
        // {"response":false}.
        if (data != null && data.length() > 0) {
            txtGiftCardMessage.setVisibility(View.GONE);
            // The keys and ids are paired by position: subject, message and date fill the three
            // ticket text views of each row.
            listView.setAdapter(new JsonRowsAdapter(getActivity(), data, R.layout.ticket_history_item,
                    new String[]{"subject", "message", "date"},
                    new int[]{R.id.txtTicketSubject, R.id.txtTicketMessage, R.id.txtTicketDate}));
        } else {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.no_ticket_raised);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these is what lets parseResponse detect a reply that arrives after the view is
        // gone; the fragment instance can outlive its view.
        listView = null;
        txtGiftCardMessage = null;
    }

    public void showProgressDialog() {
        // getActivity() is non-null here because the request is started from onCreateView.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * dismiss can throw once the window is gone; the field is cleared either way so the next show
     * starts fresh.
     */
    public void hideProgressDialog() {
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
