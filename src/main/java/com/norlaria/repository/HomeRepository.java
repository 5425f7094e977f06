/*
 * Builds the token-free Retrofit calls for the home tabs and for option-based search, passing
 * every argument straight to ApiService.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.HomeResponse;
import com.norlaria.response.SearchByOptionResponse;

import retrofit2.Call;

public class HomeRepository {
    private final ApiService apiService;

    public HomeRepository(Context context) {
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<HomeResponse> getTabs(Boolean includ) {
        return apiService.getTabs(includ);
    }

    /**
     * Boxed parameters let callers pass null, and any null goes to ApiService unchanged.
     */
    public Call<SearchByOptionResponse> searchByOption(String type, String query, String options, Integer perPage, Integer page, Boolean subscriptionUser) {
        return apiService.searchByOption(type, query, options, perPage, page, subscriptionUser);
    }

}
