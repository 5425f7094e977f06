/*
 * Sends an activity trace in the background and ignores the outcome. It uses an ApiService
 * supplied by the caller rather than building one.
 */
package com.norlaria.repository;

import com.norlaria.network.ApiService;
import com.norlaria.request.TraceRequest;
import com.norlaria.response.TraceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraceRepository {

    private ApiService apiService;

    public TraceRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void sendTrace(String token, TraceRequest request) {
        // The token is passed as given, with no "Bearer " prefix added, unlike the other
        // repositories here.
        Call<TraceResponse> call = apiService.trackActivity(token, request);

        // Both callbacks are empty, so responses and failures are dropped and the caller gets no
        // signal either way.
        call.enqueue(new Callback<TraceResponse>() {
            @Override
            public void onResponse(Call<TraceResponse> call, Response<TraceResponse> response) {}

            @Override
            public void onFailure(Call<TraceResponse> call, Throwable t) {}
        });
    }
}
