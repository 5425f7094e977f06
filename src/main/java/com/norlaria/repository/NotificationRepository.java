/*
 * Fetches notification pages and marks them all read through the Retrofit ApiService given at
 * construction. getNotifications returns an empty MutableLiveData at once and later fills it with
 * the response body, or with null on an HTTP error or network failure. markAllRead sends its
 * request and does nothing with the outcome.
 */
package com.norlaria.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.norlaria.network.ApiService;
import com.norlaria.response.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepository {

    private ApiService apiService;

    public NotificationRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Each call creates a new LiveData, so an observer of one page never receives later pages;
     * callers must observe the object each call returns.
     */
    public MutableLiveData<NotificationResponse> getNotifications(String token, int page) {
        MutableLiveData<NotificationResponse> notifications = new MutableLiveData<>();
        apiService.getNotifications(token, page).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // On an error response body() is null, so this log shows null for both empty and
                // failed results.
                Log.d("NotificationRepository", "Response: " + response.body());
                if (response.isSuccessful()) {
                    notifications.setValue(response.body());
                } else {
                    // A non-2xx response and a network failure both give null, so observers cannot
                    // tell the two apart.
                    notifications.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                Log.d("NotificationRepository", "Response: " + t.getMessage());
                notifications.setValue(null);
            }
        });
        return notifications;
    }

    public void markAllRead(String token) {
        // Both callbacks are empty, so neither success nor failure reaches the caller.
        apiService.markAllRead(token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

}
