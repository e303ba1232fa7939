/*
 * Adds HTTP Basic authentication to every request that passes through an OkHttp client: intercept
 * copies the outgoing request with an Authorization header built from the constructor's username
 * and password, then continues the chain with that copy.
 */
package com.dorvinex.moflowers.retrofit;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ApiRequestInterceptor implements Interceptor {
    private String httpUsername;
    private String httpPassword;

    public ApiRequestInterceptor(String httpUsername, String httpPassword) {
        this.httpUsername = httpUsername;
        this.httpPassword = httpPassword;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("Authorization", getAuthorizationValue()).build());
    }

    private String getAuthorizationValue() {
        String userAndPassword = httpUsername + ":" + httpPassword;
        // For user a and password b the text a:b becomes YTpi, giving the header Basic YTpi;
        // NO_WRAP keeps line breaks out of the header value, and getBytes uses the platform
        // default charset.
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);
    }
}
