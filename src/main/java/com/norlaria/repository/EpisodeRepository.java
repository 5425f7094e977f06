/*
 * Wraps three token-free ApiService lookups: a season's episodes with paging and a search filter,
 * the servers for one episode, and the servers for a whole season. Each method returns an unsent
 * Retrofit Call.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.EpisodeResponse;
import com.norlaria.response.SeasonServersResponse;
import com.norlaria.response.ServerResponse;

import retrofit2.Call;

public class EpisodeRepository {
    private final ApiService apiService;

    public EpisodeRepository(Context context) {
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    /**
     * searchQuery is passed as given; how a null or empty value is handled is left to ApiService.
     */
    public Call<EpisodeResponse> getEpisodesForSeason(int seasonId, int page, int perPage, String searchQuery) {
        return apiService.getEpisodesForSeason(seasonId, page, perPage, searchQuery);
    }


    public Call<ServerResponse> getEpisodeServers(int episodeId) {
        return apiService.getEpisodeServers(episodeId);
    }

    public Call<SeasonServersResponse> getAllSeasonServers(int seasonId) {
        return apiService.getAllSeasonServers(seasonId);
    }

}
