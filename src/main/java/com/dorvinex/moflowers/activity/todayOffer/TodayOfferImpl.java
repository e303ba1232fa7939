/*
 * Reports offer tasks (an app install, an opened link, a watched video) to the server and updates
 * stored balances and task flags from the reply. Each public method checks connectivity, posts a
 * JSON body with the stored token, unique id and a tag id, and hands the response to a parser.
 * appInstall uses its own endpoint and parser, while linkOpend and videoShowed share doAddPoint
 * and parseDailyCheckInResponce. The parsers write into the shared Application.preferences and,
 * for installs, the static Preferences.isUserTime, then report the message through TodayOfferView.
 * Offline, each method shows the same OK dialog instead of sending a request.
 */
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

    /**
     * Used both for the network check and to build the offline Dialog, so it needs to be a context
     * that can host a dialog window, such as an Activity.
     */
    Context context;
    /**
     * Receives the message from each parser and from each network failure.
     */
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
                // Sends the fixed tag id "8" with the package name; AppName is the literal text
                // "appname", not a looked-up name.
                jsonObject.put("tagId", "8");
                jsonObject.put("PackageId",packageName);
                jsonObject.put("AppName", "appname");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<String> call = RetroClient.getApiService().getAppInstall(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null body, as Retrofit gives for an error status, ends the call
                        // without any message.
                        if (response.body() != null) {
                            parseDailyInstallResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures are reported as unsuccessful with the
                        // connection message.
                        view.showMessge(context.getString(R.string.check_connection), false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without a network no request is sent; a translucent full-screen dialog shows the
            // connection message and closes when OK is tapped.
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
            // optBoolean yields false when "response" is absent, so an unexpected reply is handled
            // as a failure.
            boolean isSuccess = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (isSuccess) {
                // isUserTime is a static flag on Preferences, visible app-wide, and stays true
                // only for a set time after a successful install.
                Preferences.isUserTime = true;
                // A no-argument Handler posts to the looper of the calling thread, which for
                // Retrofit callbacks on Android is the main thread. The delay is the stored
                // install duration in minutes times 60000 ms; for example "5" gives 300000 ms,
                // after which the flag returns to false. The stored duration needs to be a whole
                // number in text form for Integer.parseInt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Preferences.isUserTime = false;
                    }
                }, Integer.parseInt(Application.preferences.getInstallDuration()) * 60000);
            }

            if (isSuccess) {
                // Success needs both data.balance and data.flag; if either is missing,
                // getJSONObject throws, the catch logs it, and neither the todays_task check nor
                // the view message runs.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                JSONObject jsonBalance = jsonData.getJSONObject("balance");

                Application.preferences.setNetBalance(jsonBalance.optString("net_balance"));
                Application.preferences.setTotalBalance(jsonBalance.optString("totalbalance"));
                Application.preferences.setReedemBalance(jsonBalance.optString("redeem_balance"));

                // Each flag is stored as a string through optString, so a missing key writes an
                // empty string instead of keeping the old value.
                JSONObject jsonFlag = jsonData.getJSONObject("flag");
                Application.preferences.setSpin(jsonFlag.optString("spin"));
                Application.preferences.setVideoShow(jsonFlag.optString("video_show"));
                Application.preferences.setQuiz(jsonFlag.optString("quiz"));
                Application.preferences.setvocuballary(jsonFlag.optString("vocuballary"));
                Application.preferences.setClickAd(jsonFlag.optString("click_ad"));
                Application.preferences.setDailyCheckIn(jsonFlag.optString("daily_check_in"));
                Application.preferences.setRatingDone(jsonFlag.optString("rating_done"));
                Application.preferences.setFbShare(jsonFlag.optString("fb_share"));
                Application.preferences.setWhatsAppShare(jsonFlag.optString("whats_app_share"));
                Application.preferences.setParentCodeVerify(jsonFlag.optString("parent_code_verify"));
                Application.preferences.setAppInstallVerify(jsonFlag.optString("app_install_verify"));
                Application.preferences.setTodaysTask(jsonFlag.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(jsonFlag.optString("you_tube_subscriber"));
            }

            // Runs on failure too, using whatever todays_task value is already stored; when it is
            // "1", the stored click random number is reset to "0".
            if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
                Application.preferences.setaddvertceClickRandomNo("0");
            }
            // Called for both outcomes, with the server's message, or an empty string if the reply
            // has none.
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

                // Same endpoint and parser as videoShowed; only the tag id differs.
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
                            // A null body ends the call without a message, as in the other
                            // requests.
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


    /**
     * Stores the same balance and flag fields as parseDailyInstallResponce from data.balance and
     * data.flag, but does not touch Preferences.isUserTime.
     */
    private void parseDailyCheckInResponce(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.optBoolean("response");
            String msg = jsonObject.optString("message");
            if (isSuccess) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                JSONObject jsonBalance = jsonData.getJSONObject("balance");

                Application.preferences.setNetBalance(jsonBalance.optString("net_balance"));
                Application.preferences.setTotalBalance(jsonBalance.optString("totalbalance"));
                Application.preferences.setReedemBalance(jsonBalance.optString("redeem_balance"));


                // As in the install parser, a missing flag key stores an empty string.
                JSONObject jsonFlag = jsonData.getJSONObject("flag");
                Application.preferences.setSpin(jsonFlag.optString("spin"));
                Application.preferences.setVideoShow(jsonFlag.optString("video_show"));
                Application.preferences.setQuiz(jsonFlag.optString("quiz"));
                Application.preferences.setvocuballary(jsonFlag.optString("vocuballary"));
                Application.preferences.setClickAd(jsonFlag.optString("click_ad"));
                Application.preferences.setDailyCheckIn(jsonFlag.optString("daily_check_in"));
                Application.preferences.setRatingDone(jsonFlag.optString("rating_done"));
                Application.preferences.setFbShare(jsonFlag.optString("fb_share"));
                Application.preferences.setWhatsAppShare(jsonFlag.optString("whats_app_share"));
                Application.preferences.setParentCodeVerify(jsonFlag.optString("parent_code_verify"));
                Application.preferences.setAppInstallVerify(jsonFlag.optString("app_install_verify"));
                Application.preferences.setTodaysTask(jsonFlag.optString("todays_task"));
                Application.preferences.setYouTubeSubscriber(jsonFlag.optString("you_tube_subscriber"));
            }
            // This reset also runs on failure, based on the stored todays_task value.
            if (Application.preferences.getTodaysTask().equalsIgnoreCase("1")) {
                Application.preferences.setaddvertceClickRandomNo("0");
            }
            // Reports the server's message and outcome to the view in both cases.
            view.showMessge(msg, isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
