package com.dorvinex.moflowers.activity.todayOffer;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;
import com.dorvinex.moflowers.utils.Preferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayOfferImpl implements TodayOfferPresontor {

    Context context;
    TodayOfferView view;
    private static final String TAG = "TodayOfferImpl";

    public TodayOfferImpl(Context context, TodayOfferView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void appInstall(String packageName) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("tagId", "8");
                jsonObject.put("PackageId",packageName);
                jsonObject.put("AppName", "appname");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<String> call = RetroClient.getApiService().getAppInstall(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() != null) {
                            parseDailyInstallResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.showMessge(context.getString(R.string.check_connection), false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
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

    private void parseDailyInstallResponce(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (isSuccess) {
                Preferences.isUserTime = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Preferences.isUserTime = false;
                    }
                }, Integer.parseInt(Application.preferences.getInstallDuration()) * 60000);
            }

            if (isSuccess) {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                JSONObject jsonObject1 = jsonObject2.getJSONObject("balance");

                Application.preferences.setNetBalance(jsonObject1.optString("net_balance"));
                Application.preferences.setTotalBalance(jsonObject1.optString("totalbalance"));
                Application.preferences.setReedemBalance(jsonObject1.optString("redeem_balance"));

                JSONObject jsonObject3 = jsonObject2.getJSONObject("flag");
                Application.preferences.setSpin(jsonObject3.optString("spin"));
                Application.preferences.setVideoShow(jsonObject3.optString("video_show"));
                Application.preferences.setQuiz(jsonObject3.optString("quiz"));
                Application.preferences.setvocuballary(jsonObject3.optString("vocuballary"));
                Application.preferences.setClickAd(jsonObject3.optString("click_ad"));
                Application.preferences.setDailyCheckIn(jsonObject3.optString("daily_check_in"));
                Application.preferences.setRatingDone(jsonObject3.optString("rating_done"));
                Application.preferences.setFbShare(jsonObject3.optString("fb_share"));
                Application.preferences.setWhatsAppShare(jsonObject3.optString("whats_app_share"));
                Application.preferences.setParentCodeVerify(jsonObject3.optString("parent_code_verify"));
                Application.preferences.setAppInstallVerify(jsonObject3.optString("app_install_verify"));
                Application.preferences.setTodaysTask(jsonObject3.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(jsonObject3.optString("you_tube_subscriber"));
            }

            if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
                Application.preferences.setaddvertceClickRandomNo("0");
            }
            view.showMessge(msg, isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void linkOpend(String tagId) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("tagId", tagId);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<String> call = RetroClient.getApiService().doAddPoint(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() != null) {
                            parseDailyCheckInResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.showMessge(context.getString(R.string.check_connection), false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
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

    @Override
    public void videoShowed() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("tagId", "12");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<String> call = RetroClient.getApiService().doAddPoint(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() != null) {
                            parseDailyCheckInResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.showMessge(context.getString(R.string.check_connection), false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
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


    private void parseDailyCheckInResponce(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (isSuccess) {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                JSONObject jsonObject1 = jsonObject2.getJSONObject("balance");

                Application.preferences.setNetBalance(jsonObject1.optString("net_balance"));
                Application.preferences.setTotalBalance(jsonObject1.optString("totalbalance"));
                Application.preferences.setReedemBalance(jsonObject1.optString("redeem_balance"));


                JSONObject jsonObject3 = jsonObject2.getJSONObject("flag");
                Application.preferences.setSpin(jsonObject3.optString("spin"));
                Application.preferences.setVideoShow(jsonObject3.optString("video_show"));
                Application.preferences.setQuiz(jsonObject3.optString("quiz"));
                Application.preferences.setvocuballary(jsonObject3.optString("vocuballary"));
                Application.preferences.setClickAd(jsonObject3.optString("click_ad"));
                Application.preferences.setDailyCheckIn(jsonObject3.optString("daily_check_in"));
                Application.preferences.setRatingDone(jsonObject3.optString("rating_done"));
                Application.preferences.setFbShare(jsonObject3.optString("fb_share"));
                Application.preferences.setWhatsAppShare(jsonObject3.optString("whats_app_share"));
                Application.preferences.setParentCodeVerify(jsonObject3.optString("parent_code_verify"));
                Application.preferences.setAppInstallVerify(jsonObject3.optString("app_install_verify"));
                Application.preferences.setTodaysTask(jsonObject3.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(jsonObject3.optString("you_tube_subscriber"));
            }
            if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
                Application.preferences.setaddvertceClickRandomNo("0");
            }
            view.showMessge(msg, isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
