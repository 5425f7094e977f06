/*
 * Sends a user's vote for one video in a named category, packing the arguments into a VoteRequest
 * and authorizing with a Bearer token.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.VoteRequest;
import com.norlaria.response.VoteResponse;

import retrofit2.Call;

public class ContentRatingRepository {

    private final ApiService apiService;

    public ContentRatingRepository(Context context) {
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);

    }

    /**
     * The Call is only built; nothing is sent until the caller executes or enqueues it.
     */
    public Call<VoteResponse> castVote(String token,int videoId, String category, int vote) {
        VoteRequest request = new VoteRequest(videoId,category, vote);
        return apiService.castVote("Bearer " + token, request);
    }
}
