/*
 * Declares the Retrofit endpoints of the backend: each method posts to a path resolved against the
 * Retrofit instance's base URL and returns a Call whose response body is delivered as a String.
 * Every method but getMoreApp sends the caller's RequestBody as the POST body.
 */
package com.dorvinex.moflowers.retrofit;

import android.util.Base64;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this credential string is computed
     * once when the interface is initialized; the methods here take no header parameter and do not
     * attach it themselves.
     */
    final String basicAuth = "Basic " + Base64.encodeToString(
            String.format("%s:%s", "API_USERNAME:", "API_SECRET").getBytes(), Base64.NO_WRAP);

    /**
     * The response type String needs a converter on the Retrofit instance that can produce plain
     * strings.
     */
    @POST("userauthentication/users/users_post/")
    Call<String> registration(@Body RequestBody body);

    @POST("myfriend/users/users_post/")
    Call<String> getFriendList(@Body RequestBody body);

    @POST("Faq/users/user_post")
    Call<String> getFaq(@Body RequestBody body);

    @POST("support/users/users_post/")
    Call<String> getSupport(@Body RequestBody body);

    @POST("support_history/users/users_post/")
    Call<String> getSupportHistory(@Body RequestBody body);

    @POST("redeemhistory/users/users_post/")
    Call<String> getgiftCardHistory(@Body RequestBody body);

    @POST("redeem/users/users_post/")
    Call<String> doReddeemVoucher(@Body RequestBody body);

    @POST("tagpoint_history/users/users_post/")
    Call<String> getCreaditeHistory(@Body RequestBody body);

    @POST("tagpoint/users/users_post/")
    Call<String> doAddPoint(@Body RequestBody body);

    @POST("spinwin/users/users_post/")
    Call<String> getSpin(@Body RequestBody body);

    @POST("giftcard/users/users_post/")
    Call<String> getGiftCardList(@Body RequestBody body);

    @POST("parentpoint/users/users_post/")
    Call<String> getParentCodeVeryFy(@Body RequestBody body);

    @POST("package/users/users_post/")
    Call<String> getAppInstall(@Body RequestBody body);

    /**
     * Takes no parameters, so the caller supplies no body for this POST.
     */
    @POST("moreapp/users/users_post/")
    Call<String> getMoreApp();
}
