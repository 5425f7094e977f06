/*
 * Fetches one video's details through an ApiService built from the shared Retrofit client. It
 * returns the unexecuted Call.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.VideoDetailResponse;

import retrofit2.Call;

public class VideoRepository {
    private final ApiService apiService;

    public VideoRepository(Context context) {
        this.apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<VideoDetailResponse> getVideoDetails(int id, String token) {
        // The prefix is always added, so a null token becomes "Bearer null".
        String authHeader = "Bearer " + token;
        return apiService.getVideoDetails(id, authHeader);
    }
}
