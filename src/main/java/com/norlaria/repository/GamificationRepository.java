/*
 * Fetches the user's stats and redeem options and redeems coins for a plan, each as a Retrofit
 * Call carrying the token with a "Bearer " prefix.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.models.RedeemOptionsResponse;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.RedeemResponse;
import com.norlaria.response.UserStatsResponse;

import retrofit2.Call;

public class GamificationRepository {

    private final ApiService apiService;

    public GamificationRepository(Context context) {
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<UserStatsResponse> getUserStats(String token) {
        return apiService.getUserStats("Bearer " + token);
    }

    public Call<RedeemOptionsResponse> getRedeemOptions(String token) {
        return apiService.getRedeemOptions("Bearer " + token);
    }

    /**
     * plan is passed as a plain string; this class does not check it against the options from
     * getRedeemOptions.
     */
    public Call<RedeemResponse> redeemCoins(String token, String plan) {
        return apiService.redeemCoins("Bearer " + token, plan);
    }
}
