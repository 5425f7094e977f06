/*
 * Builds a NotificationRepository on the app's Retrofit ApiService. It forwards notification reads
 * and the mark-all-read request to that repository and returns the repository's LiveData as is.
 */
package com.norlaria.ui.home.notification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.repository.NotificationRepository;
import com.norlaria.response.NotificationResponse;

public class NotificationViewModel extends AndroidViewModel {
    private NotificationRepository repository;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
        // The application context is used, so the Retrofit setup keeps no reference to an
        // Activity.
        ApiService api = ApiClient.getRetrofit(application.getApplicationContext()).create(ApiService.class);
        repository = new NotificationRepository(api);
    }

    public LiveData<NotificationResponse> getNotifications(String token, int page) {
        return repository.getNotifications(token, page);
    }

    public void markAllRead(String token) {
        repository.markAllRead(token);
    }
}
