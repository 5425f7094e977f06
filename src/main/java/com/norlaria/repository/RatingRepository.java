/*
 * Wraps the rating endpoints. It returns unexecuted Calls built from an ApiService created from
 * the shared Retrofit client.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.models.ReviewStats;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.ReviewRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RatingRepository {
    private final ApiService apiService;

    public RatingRepository(Context context) {
        this.apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<ResponseBody> submitReview(String token, int videoId, int story, int characters, int art, int sound, String comment) {
        // Packs the four category scores and the comment into one request body, in the order the
        // constructor takes them.
        ReviewRequest request = new ReviewRequest(videoId, story, characters, art, sound, comment);
        return apiService.submitReview("Bearer " + token, request);
    }

    /**
     * No token is sent, so stats are fetched without an authorization header.
     */
    public Call<ReviewStats> getRatingStats(int videoId) {
        return apiService.getVideoRatingStats(videoId);
    }
}
