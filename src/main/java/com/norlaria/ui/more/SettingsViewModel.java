package com.norlaria.ui.more;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {

    private final MutableLiveData<String> serverUrl = new MutableLiveData<>();

    public void saveServerUrl(Context context, String url) {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("server_url", url)
                .apply();
        serverUrl.postValue(url);
    }

    public LiveData<String> getServerUrl() {
        return serverUrl;
    }
}
