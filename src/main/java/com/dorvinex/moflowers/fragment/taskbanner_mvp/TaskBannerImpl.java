/*
 * Sends the task-banner requests to the server and applies the replies. UserRegistration,
 * dailyCheckIn and shareSuccess each check connectivity, build a JSON body from values in
 * Application.preferences, and post it through RetroClient's API service. Registration replies go
 * through parseResponse, which stores the user, ad, tag, app-setting, balance, flag and token
 * sections. Check-in and share replies both come from doAddPoint and go through
 * parseDailyCheckInResponce, which refreshes only balances and flags. Replies arrive later through
 * Retrofit callbacks, so the view is updated after the calling method has already returned. When
 * offline, each of the three methods shows a check-connection dialog instead of sending a request.
 */
package com.dorvinex.moflowers.fragment.taskbanner_mvp;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

public class TaskBannerImpl implements TaskBanerPresontor {
    Gson gson = new GsonBuilder().create();
    /**
     * Receives progress, error and result callbacks. Inside click listeners it is reached as
     * TaskBannerImpl.this.view, because the listener's own parameter is also named view and hides
     * this field.
     */
    TaskannerView view;
    /**
     * Used both for the connectivity check and as the owner of every dialog built here, so it has
     * to be a context that can show windows, such as an Activity.
     */
    Context context;
    private static final String TAG = TaskBannerImpl.class.getSimpleName();

    /**
     * Stores both collaborators without checks. The network methods dereference both of them, so
     * neither may be null when those methods are called.
     */
    public TaskBannerImpl(Context context, TaskannerView view) {
        this.context = context;
        this.view = view;


    }

    /**
     * If online, shows the spinner and posts the user's name, mail id and device id, with the same
     * id also sent as androidId. A non-null body is passed to parseResponse. A null body, which
     * Retrofit returns for a non-success HTTP status, shows a dialog whose OK button both tells
     * the view about the failure and closes the dialog.
     */
    @Override
    public void UserRegistration() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            view.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {

                // lastName and imeiAdd are sent as empty strings. Only the first name, the mail id
                // and the device identifiers come from stored preferences.
                jsonObject.put("firstName", Application.preferences.getF_UserName());
                jsonObject.put("lastName", "");
                jsonObject.put("mailId", Application.preferences.getEmail());
                jsonObject.put("ipAdd", "203.0.113.11");
                jsonObject.put("imeiAdd", "");
                // The same stored value fills deviceId (trimmed) and androidId (as stored), so the
                // two differ only by any surrounding whitespace.
                jsonObject.put("deviceId", Application.preferences.getDevicIde().trim());
                jsonObject.put("androidId", Application.preferences.getDevicIde());
                // The body is sent as raw UTF-8 JSON rather than as form fields, and the same text
                // is logged under the Registration tag.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Log.d("Registration", jsonObject.toString());
                Call<String> call = RetroClient.getApiService().registration(body);
                // enqueue runs the request off the main thread and delivers onResponse or
                // onFailure on Android's main thread, which is why these callbacks can touch views
                // and dialogs directly.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The spinner is hidden before the body is inspected, so it closes on both
                        // the success and the null-body path.
                        view.hideProgressDialog();
                        if (response.body() != null) {
                            parseResponse(response.body());
                        } else {
                            // Uses a translucent, full-screen, untitled theme. layout_dialog
                            // supplies the message view and the OK view that are looked up below.
                            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog);
                            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                            taxtMessage.setText("Something went wrong pleasetry again later");
                            dialog.show();
                            // The OK view can be looked up after show() because setContentView has
                            // already inflated the layout.
                            TextView txtOk = dialog.findViewById(R.id.txtOk);
                            txtOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Qualified with TaskBannerImpl.this because the onClick
                                    // parameter named view hides the presenter's view field.
                                    TaskBannerImpl.this.view.showSomethingWrong();
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a transport failure the progress dialog is closed and the view is
                        // told that something went wrong.
                        view.hideProgressDialog();
                        view.showSomethingWrong();
                    }
                });
            } catch (JSONException e) {
                // Reached only if put rejects a key or value. Every value put here is a string,
                // not a non-finite number, so put has nothing to reject.
                e.printStackTrace();
            }
        } else {
            // Offline path: no request and no spinner. A dialog shows the check_connection string,
            // and OK only dismisses it, so the view receives no callback.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts token, uniqueId and the fixed tagId "1" to doAddPoint. shareSuccess uses the same
     * endpoint with the caller's tagId, so the tagId is what tells the two requests apart. The
     * spinner is shown for the duration of the request.
     */
    @Override
    public void dailyCheckIn() {
        if (NetworkConnection.isNetworkAvailable(context)) {
            view.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                // parseResponse stores both token and uniqueId after a successful registration,
                // and these requests read them back from preferences.
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("tagId", "1");

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<String> call = RetroClient.getApiService().doAddPoint(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        view.hideProgressDialog();
                        if (response.body() != null) {
                            // Parsed with an empty tagId, so showMessge receives "" rather than
                            // "1".
                            parseDailyCheckInResponce(response.body(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a transport failure only the spinner is hidden. Unlike the
                        // registration failure path, the view is not told anything.
                        view.hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Parses a point-award reply. Balance and flag values are written to preferences whatever
     * response says; only a true response calls showMessge with the server message and the given
     * tagId. getJSONObject throws if data, balance or flag is missing. That skips every later
     * write and the message, prints the stack trace, and leaves the view without a callback.
     */
    private void parseDailyCheckInResponce(String body, String tagId) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optBoolean gives false when the key is absent or cannot be read as a boolean, so a
            // reply without it is treated as a failure.
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject balance = data.getJSONObject("balance");
            // optString gives "" for a missing key. For example, a balance object without
            // net_balance stores "" and replaces the previous net balance rather than keeping it.
            Application.preferences.setNetBalance(balance.optString("net_balance"));
            Application.preferences.setTotalBalance(balance.optString("totalbalance"));
            Application.preferences.setReedemBalance(balance.optString("redeem_balance"));

            // flag is read only after all three balances are stored. A reply that has balance but
            // no flag therefore still updates the balances before the exception.
            JSONObject flag = data.getJSONObject("flag");
            Application.preferences.setSpin(flag.optString("spin"));
            Application.preferences.setVideoShow(flag.optString("video_show"));
            Application.preferences.setQuiz(flag.optString("quiz"));
            Application.preferences.setvocuballary(flag.optString("vocuballary"));
            Application.preferences.setClickAd(flag.optString("click_ad"));
            Application.preferences.setDailyCheckIn(flag.optString("daily_check_in"));
            Application.preferences.setRatingDone(flag.optString("rating_done"));
            Application.preferences.setFbShare(flag.optString("fb_share"));
            Application.preferences.setWhatsAppShare(flag.optString("whats_app_share"));
            Application.preferences.setParentCodeVerify(flag.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(flag.optString("app_install_verify"));
            Application.preferences.setTodaysTask(flag.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(flag.optString("you_tube_subscriber"));
            // A false response keeps the balances and flags just stored; only the message to the
            // view is skipped.
            if (response) {
                view.showMessge(message, tagId);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void hotOffer() {

    }

    @Override
    public void rateUs() {

    }

    @Override
    public void vocabulary() {

    }

    @Override
    public void quiz() {

    }

    /**
     * Posts the caller's tagId to doAddPoint with the stored token and uniqueId. Unlike
     * dailyCheckIn, it shows no spinner and does nothing on a transport failure.
     */
    @Override
    public void shareSuccess(String tagId) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                // tagId is sent exactly as the caller passes it. If it is null, that key is left
                // out of the body.
                jsonObject.put("tagId", tagId);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<String> call = RetroClient.getApiService().doAddPoint(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response.body() != null) {
                            // The reply is parsed with an empty tagId, so showMessge receives ""
                            // whatever tagId was sent.
                            parseDailyCheckInResponce(response.body(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Handles the registration reply. A false or missing response calls loginFailed with the
     * server message and stores nothing. A true response first sets IsFromWhwre to "0" and then
     * needs all eight sections under data. Because getJSONObject throws on a missing section
     * before any field is written, a reply without one stores only IsFromWhwre and calls no view
     * method. A body that is not valid JSON likewise changes nothing.
     */
    private void parseResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            // The three checks on response split into two outcomes: a false value reports failure,
            // and a true value sets IsFromWhwre and then stores the data.
            if (!response) {
                view.loginFailed(message);
            }
            if (response) {
                Application.preferences.setIsFromWhwre("0");
            }
            if (response) {
                // All eight sections are fetched before any write, so a missing section stops the
                // method before user, ad, tag or setting preferences change.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject user = data.getJSONObject("user");
                JSONObject balance = data.getJSONObject("balance");
                JSONObject flag = data.getJSONObject("flag");
                JSONObject token = data.getJSONObject("token");
                JSONObject tag = data.getJSONObject("tag");
                JSONObject advertise = data.getJSONObject("advertise");
                JSONObject appSetting = data.getJSONObject("app_setting");

                // The server's user record overwrites the identity held locally. This includes the
                // device id sent in the request and the unique_id that dailyCheckIn and
                // shareSuccess later send.
                Application.preferences.setId(user.optString("id"));
                Application.preferences.setFirstName(user.optString("firstName"));
                Application.preferences.setLastName(user.optString("lastName"));
                Application.preferences.setMailId(user.optString("mailId"));
                Application.preferences.setIpAdd(user.optString("ipAdd"));
                Application.preferences.setImeiAdd(user.optString("imeiAdd"));
                Application.preferences.setDevicIde(user.optString("deviceId"));
                Application.preferences.setAndroidId(user.optString("androidId"));
                Application.preferences.setUniqueId(user.optString("unique_id"));
                Application.preferences.setMobileNo(user.optString("mobileNo"));
                Application.preferences.setCountry(user.optString("country"));
                Application.preferences.setUserInvitationCode(user.optString("userInvitationCode"));
                Application.preferences.setUserParentCode(user.optString("userParentCode"));

                // Five numbered ad unit ids are stored for each of the banner, full-screen, video
                // and native formats. Any missing key stores "".
                Application.preferences.setAdMobBanner1(advertise.optString("ad_mob_banner1"));
                Application.preferences.setAdMobBanner2(advertise.optString("ad_mob_banner2"));
                Application.preferences.setAdMobBanner3(advertise.optString("ad_mob_banner3"));
                Application.preferences.setAdMobBanner4(advertise.optString("ad_mob_banner4"));
                Application.preferences.setAdMobBanner5(advertise.optString("ad_mob_banner5"));
                Application.preferences.setAdMobFulScreen1(advertise.optString("ad_mob_ful_screen1"));
                Application.preferences.setAdMobFulScreen2(advertise.optString("ad_mob_ful_screen2"));
                Application.preferences.setAdMobFulScreen3(advertise.optString("ad_mob_ful_screen3"));
                Application.preferences.setAdMobFulScreen4(advertise.optString("ad_mob_ful_screen4"));
                Application.preferences.setAdMobFulScreen5(advertise.optString("ad_mob_ful_screen5"));
                Application.preferences.setAddMobVideoId1(advertise.optString("add_mob_video_id1"));
                Application.preferences.setAddMobVideoId2(advertise.optString("add_mob_video_id2"));
                Application.preferences.setAddMobVideoId3(advertise.optString("add_mob_video_id3"));
                Application.preferences.setAddMobVideoId4(advertise.optString("add_mob_video_id4"));
                Application.preferences.setAddMobVideoId5(advertise.optString("add_mob_video_id5"));
                Application.preferences.setAdmobNative1(advertise.optString("admob_native1"));
                Application.preferences.setAdmobNative2(advertise.optString("admob_native2"));
                Application.preferences.setAdmobNative3(advertise.optString("admob_native3"));
                Application.preferences.setAdmobNative4(advertise.optString("admob_native4"));
                Application.preferences.setAdmobNative5(advertise.optString("admob_native5"));

                // Each task under tag has a visible value and a limit value, kept as strings. The
                // key parent_Point_limit has a capital P, and optString keys are case-sensitive,
                // so the server must send exactly that spelling.
                Application.preferences.setdailyCheckinVisible(tag.optString("daily_checkin_visible"));
                Application.preferences.setdailyCheckinLimit(tag.optString("daily_checkin_limit"));
                Application.preferences.setfbSharingVisible(tag.optString("fb_sharing_visible"));
                Application.preferences.setfbSharingVimit(tag.optString("fb_sharing_limit"));
                Application.preferences.setwhatsappShareVisible(tag.optString("whatsapp_share_visible"));
                Application.preferences.setwhatsappShareLimit(tag.optString("whatsapp_share_limit"));
                Application.preferences.setratingDoneVisible(tag.optString("rating_done_visible"));
                Application.preferences.setratingDoneLimit(tag.optString("rating_done_limit"));
                Application.preferences.setfriendsRedeemVisible(tag.optString("friends_redeem_visible"));
                Application.preferences.setfriendsRedeemLimit(tag.optString("friends_redeem_limit"));
                Application.preferences.setQuizVisible(tag.optString("quiz_visible"));
                Application.preferences.setquizLimit(tag.optString("quiz_limit"));
                Application.preferences.setvocuballaryVisible(tag.optString("vocuballary_visible"));
                Application.preferences.setvocuballaryLimit(tag.optString("vocuballary_limit"));
                Application.preferences.setparentCodeVerifyVisible(tag.optString("parent_code_verify_visible"));
                Application.preferences.setparentCodeVerifyLimits(tag.optString("parent_code_verify_limit"));
                Application.preferences.setspinVisible(tag.optString("spin_visible"));
                Application.preferences.setspinLimit(tag.optString("spin_limit"));
                Application.preferences.setvideoShowVisible(tag.optString("video_show_visible"));
                Application.preferences.setvideoShowLimit(tag.optString("video_show_limit"));
                Application.preferences.setinstallApplicationVisible(tag.optString("install_application_visible"));
                Application.preferences.setinstallApplicationlimit(tag.optString("install_application_limit"));
                Application.preferences.setyoutubeSubscriberVisible(tag.optString("youtube_subscriber_visible"));
                Application.preferences.setyoutubeSubscriberlimit(tag.optString("youtube_subscriber_limit"));
                Application.preferences.setparentPointVisible(tag.optString("parent_point_visible"));
                Application.preferences.setparentPointlimit(tag.optString("parent_Point_limit"));

                // app_setting values are kept as raw strings. Keys such as Click_Block_TIme,
                // Wifi_Status and taskMessage mix naming styles and must match the server's
                // spelling exactly.
                Application.preferences.setWhatsAppSharePoint(appSetting.optString("whats_app_share_point"));
                Application.preferences.setAppMaintainance(appSetting.optString("app_maintainance"));
                Application.preferences.setAppMaintainanceMsg(appSetting.optString("app_maintainance_msg"));
                Application.preferences.setAppUpdate(appSetting.optString("app_update"));
                Application.preferences.setAppUpdateLink(appSetting.optString("app_update_link"));
                Application.preferences.setAppUpdateMsg(appSetting.optString("app_update_msg"));
                Application.preferences.setStartAppId(appSetting.optString("start_app_id"));
                Application.preferences.setYouTubeLink(appSetting.optString("youtube_channel_link"));
                Application.preferences.setClickTime(appSetting.optString("Click_Block_TIme"));
                Application.preferences.setWifi_Status(appSetting.optString("Wifi_Status"));
                Application.preferences.setTaskMessage(appSetting.optString("taskMessage"));
                Application.preferences.setGame_Mode(appSetting.optString("Game_Mode"));
                Application.preferences.setParentCodePointValue(appSetting.optString("parent_code_point_value"));
                Application.preferences.setSpinValue(appSetting.optString("spin_value"));
                Application.preferences.setInstallDuration(appSetting.optString("install_duration"));
                Application.preferences.setTodayRedeemTask(appSetting.optString("todayRedeemTask"));
                Application.preferences.setwapp_support(appSetting.optString("wapp_support"));
                Application.preferences.setApp_ads(appSetting.optString("app_ads"));
                // These balances and flags are the same fields that parseDailyCheckInResponce
                // refreshes, so registration and point replies keep one shared set of values.
                Application.preferences.setNetBalance(balance.optString("net_balance"));
                Application.preferences.setTotalBalance(balance.optString("totalbalance"));
                Application.preferences.setReedemBalance(balance.optString("redeem_balance"));
                Application.preferences.setAppInstallVerify(flag.optString("app_install_verify"));
                Application.preferences.setClickAd(flag.optString("click_ad"));
                Application.preferences.setDailyCheckIn(flag.optString("daily_check_in"));
                Application.preferences.setFbShare(flag.optString("fb_share"));
                Application.preferences.setParentCodeVerify(flag.optString("parent_code_verify"));
                Application.preferences.setRatingDone(flag.optString("rating_done"));
                Application.preferences.setTodaysTask(flag.optString("todays_task"));
                Application.preferences.setSpin(flag.optString("spin"));
                Application.preferences.setVideoShow(flag.optString("video_show"));
                Application.preferences.setQuiz(flag.optString("quiz"));
                Application.preferences.setvocuballary(flag.optString("vocuballary"));
                Application.preferences.setWhatsAppShare(flag.optString("whats_app_share"));
                Application.preferences.setYouTubeSubscriber(flag.optString("you_tube_subscriber"));
                // The token is stored last, just before checkApplication, so the view continues
                // only after every section has been saved.
                Application.preferences.setToken(token.optString("token"));
                view.checkApplication();
            }
        } catch (JSONException e) {

        }
    }

}
