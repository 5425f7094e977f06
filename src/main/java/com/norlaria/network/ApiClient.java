package com.norlaria.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlaria.ui.tools.AppHeadersInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's backend Retrofit client, built once. BaseUrlInterceptor points every request at the
 * server URL saved from the server info; until one is saved, requests go to the base URL given by
 * the "norlaria.api.base_url" system property.
 */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Synchronized, so two threads making the first call at the same time still build one client.
     * Only the first caller's context is kept.
     */
    public static synchronized Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            // Application interceptors run in the order added, so AppHeadersInterceptor sees the
            // request after BaseUrlInterceptor has rewritten its URL.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new BaseUrlInterceptor(context))
                    .addInterceptor(new AppHeadersInterceptor(context))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("norlaria.api.base_url", "http://localhost/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, where Retrofit puts them on a device.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
