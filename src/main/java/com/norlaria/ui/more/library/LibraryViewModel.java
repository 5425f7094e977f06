/*
 * Holds the library network calls for screens, wrapping a LibraryRepository that is built from the
 * application context. fetchLibrary and fetchLibraryByType publish through LiveData: loading goes
 * true before the request and false in either callback, and then the page or an error string is
 * set. The toggle, check, delete and recommendation methods enqueue the repository call with the
 * caller's callback and change no LiveData.
 */
package com.norlaria.ui.more.library;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.repository.LibraryRepository;
import com.norlaria.response.LibraryResponse;
import com.norlaria.response.ToggleResponse;
import com.norlaria.response.UserLibraryCheckResponse;
import com.norlaria.response.recommendationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryViewModel extends AndroidViewModel {
    private final LibraryRepository repository;

    public LibraryViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        this.repository = new LibraryRepository(context);
    }

    // LiveData بدلاً من MutableLiveData لضمان الأمان
    private final MutableLiveData<LibraryResponse> libraryData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();
    /**
     * The getters hand out the mutable fields typed as LiveData, so observers can read but not set
     * them.
     */
    public LiveData<LibraryResponse> getLibraryData() { return libraryData; }
    public LiveData<Boolean> isLoading() { return loading; }
    public LiveData<String> getError() { return error; }

    /**
     * Both fetch methods write the same libraryData, so an observer sees whichever reply arrived
     * last.
     */
    public void fetchLibrary(String token, int page) {
        loading.setValue(true);
        repository.getLibrary(token, page).enqueue(new Callback<LibraryResponse>() {
            @Override
            public void onResponse(Call<LibraryResponse> call, Response<LibraryResponse> response) {
                loading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    libraryData.setValue(response.body());
                } else {
                    error.setValue("Error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(Call<LibraryResponse> call, Throwable t) {
                loading.setValue(false);
                error.setValue("Network error: " + t.getMessage());
            }
        });
    }

    public void fetchLibraryByType(String token, String type, int page) {
        loading.setValue(true);
        repository.getLibraryByType(token, type, page).enqueue(new Callback<LibraryResponse>() {
            @Override
            public void onResponse(@NonNull Call<LibraryResponse> call, @NonNull Response<LibraryResponse> response) {
                loading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The requested type is stamped onto the result so observers of the shared
                    // libraryData can tell which list the page belongs to; fetchLibrary does not
                    // set it.
                    LibraryResponse result = response.body();
                    // داخل الـ onResponse الناجح
                    result.setType(type); // ابعت النوع اللي طلبناه
                    libraryData.setValue(result);
                } else {
                    // The error text here is built from the whole response's string form, while
                    // fetchLibrary uses the response message.
                    error.setValue("Error " + response.code() + ": " + response.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<LibraryResponse> call, @NonNull Throwable t) {
                loading.setValue(false);
                error.setValue("Network error: " + t.getMessage());
            }
        });
        }
    // دالة إضافة/إزالة من القائمة
    public void toggleLibrary(String token, String type, String videoid, retrofit2.Callback<ToggleResponse> callback) {
        // The toggle result goes only to the supplied callback; it never refreshes libraryData, so
        // a shown list stays as it was until fetched again.
        repository.toggleLibrary(token, type, videoid).enqueue(callback);
    }

    // دالة التأكد أنه في المكتبة أو لا
    public void checkLibrary(String token, String videoid, retrofit2.Callback<UserLibraryCheckResponse> callback) {
        repository.checkLibrary(token, videoid).enqueue(callback);
    }

    /**
     * Removes one entry by its numeric id; the reply has no body, so the callback can only test
     * success.
     */
    public void deleteLibraryItem(String token, int id, retrofit2.Callback<Void> callback) {
        repository.deleteLibraryItem(token, id).enqueue(callback);
    }

    /**
     * Enqueues the repository's toggletawsia call for a video id and hands the ToggleResponse to
     * the caller.
     */
    public void toggletawsia(String token, String videoid, retrofit2.Callback<ToggleResponse> callback) {
        repository.toggletawsia(token, videoid).enqueue(callback);
    }

    public void checkRecommendation(String token, String videoid, Callback<recommendationsResponse> callback) {
        repository.checkRecommendation(token, videoid).enqueue(callback);
    }
}
