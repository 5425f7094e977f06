/*
 * Builds Retrofit calls for continue-watching entries and for paged lists of movies, series and
 * episodes. The continue-watching calls turn the token into a "Bearer " header value, while the
 * three listing calls send no token. Nothing is sent until the caller executes or enqueues the
 * returned Call.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.ContinueVIDEOResponse;
import com.norlaria.response.ContinueWatchingResponse;
import com.norlaria.response.SearchResponses;

import retrofit2.Call;

public class ContentRepository {
    private final ApiService apiService;

    public ContentRepository(Context context) {
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<ContinueWatchingResponse> getCountinuwatching(int page,int per_page, String token) {
        String authHeader = "Bearer " + token;
        return apiService.getCountinuwatching(authHeader,page,per_page);
    }

    /**
     * Takes a seenId for one entry, while deleteAllContinueWatching sends only the token.
     */
    public Call<Void> deleteCountinuwatching(int seenId, String token) {
        String authHeader = "Bearer " + token;
        return apiService.deleteCountinuwatching(authHeader, seenId);
    }

    public Call<Void> deleteAllContinueWatching(String token) {
        String authHeader = "Bearer " + token;
        return apiService.deleteAllContinueWatching(authHeader);
    }

    public Call<ContinueVIDEOResponse> getCountinuwatchingByVideoID(int videoId, String token) {
        String authHeader = "Bearer " + token;
        return apiService.getCountinuwatchingByVideoID(authHeader,videoId);
    }

    /**
     * Listing calls take no token, so they go out without an authorization argument.
     */
    public Call<SearchResponses> getMovies(int page, int per_page) {
        return apiService.getMovies( page,per_page);
    }

    public Call<SearchResponses> getSeries(int page, int per_page) {
        return apiService.getSeries( page,per_page);
    }

    public Call<SearchResponses> getEpisodes(int page,int per_page) {
        return apiService.getEpisodes(page,per_page);
    }

}
