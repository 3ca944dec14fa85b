package com.fenrotor.calendar.prayertimings.sehroiftartimings.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service. The base URL comes from the system property "api.base.url" (the public
 * API by default) and is read on every call, so a changed setting takes effect on the next call.
 * Callbacks run on the main thread, as Retrofit does on a device (it can't detect Android on a JVM).
 */
public class APIClient {

    private static String baseUrl;
    private static APIInterface service;

    public static synchronized APIInterface getClient() {
        String url = System.getProperty("api.base.url", "https://api.aladhan.com/v1/");
        if (service == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            service = retrofit.create(APIInterface.class);
            baseUrl = url;
        }
        return service;
    }
}
