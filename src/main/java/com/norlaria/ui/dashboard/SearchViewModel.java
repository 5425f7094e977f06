/*
 * Runs search requests through SearchRepository and publishes the outcome on two LiveData streams:
 * the list of videos on success, or a message on failure. Callers observe getVideos and getError,
 * then call fetchSearchResults. Each call enqueues an asynchronous Retrofit request, and when it
 * finishes one of the two streams gets a new value.
 */
package com.norlaria.ui.dashboard;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.models.video;
import com.norlaria.repository.SearchRepository;
import com.norlaria.response.SearchResponses;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel extends AndroidViewModel {

    private final SearchRepository repository;
    private final MutableLiveData<List<video>> videos = new MutableLiveData<>();
    /**
     * Holds only the latest message, and an observer that attaches later receives it again.
     */
    private final MutableLiveData<String> error = new MutableLiveData<>();

    public SearchViewModel(@NonNull Application application) {
        super(application);
        this.repository = new SearchRepository(application.getApplicationContext());
    }

    public LiveData<List<video>> getVideos() {
        return videos;
    }

    public LiveData<String> getError() {
        return error;
    }

    /**
     * هذه هي الدالة الأساسية في الـ ViewModel. للقيام بعمل نداء API وإبلاغ الـ Fragment بالنتائج.
     */
    public void fetchSearchResults(List<String> categories, String query, String language, String media, String status, String premium, Integer perPage, Integer page, String gener, String sort, String year) {
        // Arguments pass to the repository in the same order; on Android, Retrofit runs these
        // callbacks on the main thread, which setValue requires.
        repository.searchVideos(categories, query, language, media, status, premium, perPage, page, gener, sort, year).enqueue(new Callback<SearchResponses>() {
            @Override
            public void onResponse(@NonNull Call<SearchResponses> call, @NonNull Response<SearchResponses> response) {
                // A successful code with no body is treated as an error, so a 204 posts "Error
                // 204".
                if (response.isSuccessful() && response.body() != null) {
                    videos.setValue(response.body().getVideos());
                } else {
                    // Unsuccessful responses read the error body and post the status code to error.
                    try {
                        // The error body is read and discarded, and any exception while reading it
                        // is ignored.
                        if (response.errorBody() != null) { response.errorBody().string(); }
                    } catch (Exception e) { /* Ignore */ }
                    error.setValue("Error " + response.code());
                }
            }

            // Network failures post the failure message to error.
            @Override
            public void onFailure(@NonNull Call<SearchResponses> call, @NonNull Throwable t) {
                // Falls back to the throwable's toString when it has no message.
                error.setValue(t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clears both values; the fragment's videos observer ignores null.
        videos.setValue(null);
        error.setValue(null);
    }
}
