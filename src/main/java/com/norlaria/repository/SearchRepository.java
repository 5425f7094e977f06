/*
 * Passes video search filters straight to the API and returns the unexecuted Call. The only change
 * it makes is defaulting the category list.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.SearchResponses;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchRepository {
    private final ApiService apiService;

    public SearchRepository(Context context) {
        this.apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<SearchResponses> searchVideos(List<String> categories, String search,
                                              String lang, String media, String status,
                                              String age, Integer limit, Integer page,
                                              String genres, String sort, String years) {
        // A null or empty list is replaced by a new list ["all"]. The caller's own list is never
        // modified, because the parameter is reassigned instead.
        if (categories == null || categories.isEmpty()) {
            categories = new ArrayList<>();
            categories.add("all");
        }
        // Every other filter, including nulls for limit and page, is forwarded unchanged.
        return apiService.searchVideos(categories, search, lang, media, status, age, limit, page, genres, sort, years);
    }
}
