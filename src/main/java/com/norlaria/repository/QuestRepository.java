/*
 * Builds an ApiService from the shared Retrofit client and forwards quest calls, prefixing the
 * token with "Bearer ". It returns unexecuted Calls that the caller must enqueue or execute.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.ClaimRewardResponse;
import com.norlaria.response.QuestListResponse;

import retrofit2.Call;

public class QuestRepository {
    private final ApiService apiService;

    public QuestRepository(Context context) {
        this.apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<QuestListResponse> getDailyQuests(String token) {
        return apiService.getDailyQuests("Bearer " + token);
    }

    /**
     * progressId identifies the quest progress entry whose reward is claimed.
     */
    public Call<ClaimRewardResponse> claimReward(String token, int progressId) {
        return apiService.claimQuestReward("Bearer " + token, progressId);
    }
}
