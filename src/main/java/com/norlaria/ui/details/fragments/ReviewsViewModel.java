/*
 * Holds the review list and a loading flag for one screen and fills them from ReviewsRepository.
 * fetchReviews raises the flag, requests one page sorted by "newest", and lowers the flag on any
 * reply or failure. Only a successful reply with a body replaces the list, so failures keep the
 * previous list. getRepo hands out the repository for calls made outside LiveData.
 */
package com.norlaria.ui.details.fragments;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.models.Review;
import com.norlaria.repository.ReviewsRepository;
import com.norlaria.response.ReviewListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewsViewModel extends AndroidViewModel {
    private final ReviewsRepository repository;
    /**
     * The fragment removes deleted items from this list in place without a new setValue.
     */
    private final MutableLiveData<List<Review>> reviewsList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public ReviewsViewModel(Application application) {
        super(application);
        this.repository = new ReviewsRepository(application);
    }

    public LiveData<List<Review>> getReviewsList() {return reviewsList;}

    public LiveData<Boolean> getLoading() {return loading;}

    public void fetchReviews(String token, int videoId, int page) {
        loading.setValue(true);
        // setValue needs the main thread, which is where Retrofit delivers enqueue callbacks on
        // Android. Each successful reply replaces the whole list, so fetching page 2 would replace
        // page 1 rather than append to it.
        repository.getReviews(token, videoId, page, "newest").enqueue(new Callback<ReviewListResponse>() {
            @Override
            public void onResponse(Call<ReviewListResponse> call, Response<ReviewListResponse> response) {
                loading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The data field is posted as is, even if null.
                    reviewsList.setValue(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<ReviewListResponse> call, Throwable t) {
                loading.setValue(false);
            }
        });
    }

    public ReviewsRepository getRepo() {return repository;}
}
