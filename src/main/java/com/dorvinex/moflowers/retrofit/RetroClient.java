package com.dorvinex.moflowers.retrofit;

import com.dorvinex.moflowers.Application;
import com.dorvinex.moflowers.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one ApiService of the app: Retrofit with the scalars converter (every endpoint
 * returns Call<String>) on an OkHttp client that adds the Basic credentials through
 * ApiRequestInterceptor. The base URL and the credentials are the string resources base_url,
 * api_username and api_password (res/values/server.xml).
 */
public class RetroClient {
    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            Application application = Application.getInstance();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ApiRequestInterceptor(application.getString(R.string.api_username),
                            application.getString(R.string.api_password)))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(application.getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
