/*
 * Loads the daily quest list and claims a quest's reward through QuestRepository, reporting each
 * outcome to a QuestCallback supplied by the caller. One shared instance, created by the first
 * getInstance call, keeps the application context and the repository. Both requests run
 * asynchronously through Retrofit's enqueue. After a successful claim, the shared
 * GamificationManager is asked to refresh stats with the same token.
 */
package com.norlaria.managers;

import android.content.Context;

import com.norlaria.models.QuestItem;
import com.norlaria.repository.QuestRepository;
import com.norlaria.response.ClaimRewardResponse;
import com.norlaria.response.QuestListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestManager {

    /**
     * Created on the first getInstance call; later calls ignore the context they pass.
     */
    private static QuestManager instance;
    private final QuestRepository repository;
    private final Context context;

    private QuestManager(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new QuestRepository(context);
    }

    public static synchronized QuestManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuestManager(context);
        }
        return instance;
    }

    /**
     * For each request exactly one of these methods runs, provided a callback was given; a null
     * callback is allowed and is simply skipped.
     */
    public interface QuestCallback {
        void onQuestsLoaded(List<QuestItem> quests);
        void onRewardClaimed(int progressId, int newCoins);
        void onError(String message);
    }

    // =========================================================
    // 1. LOAD QUESTS
    // =========================================================
    public void loadQuests(String token, final QuestCallback callback) {
        repository.getDailyQuests(token).enqueue(new Callback<QuestListResponse>() {
            @Override
            public void onResponse(Call<QuestListResponse> call, Response<QuestListResponse> response) {
                // A 2xx status with a non-null body counts as success; any other status, or an
                // empty body, becomes a fixed error message.
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) callback.onQuestsLoaded(response.body().quests);
                } else {
                    if (callback != null) callback.onError("Failed to load quests");
                }
            }

            @Override
            public void onFailure(Call<QuestListResponse> call, Throwable t) {
                if (callback != null) callback.onError(t.getMessage());
            }
        });
    }

    // =========================================================
    // 2. CLAIM REWARD & REFRESH PROFILE
    // =========================================================
    public void claimReward(String token, QuestItem quest, final QuestCallback callback) {
        // quest must not be null, since its progressId is read both for the request and when
        // success is reported.
        repository.claimReward(token, quest.progressId).enqueue(new Callback<ClaimRewardResponse>() {
            @Override
            public void onResponse(Call<ClaimRewardResponse> call, Response<ClaimRewardResponse> response) {
                // All three conditions must hold: for example, a 200 reply whose success flag is
                // false is reported as already claimed or invalid.
                if (response.isSuccessful() && response.body() != null && response.body().success) {

                    // The UI is notified first and stats are refreshed afterwards with a null
                    // callback, so the refresh's outcome never reaches this QuestCallback.
                    ClaimRewardResponse data = response.body();

                    // 1. Notify UI
                    if (callback != null) callback.onRewardClaimed(quest.progressId, data.newCoins);

                    // 2. Refresh Profile to show new coins everywhere
                    GamificationManager.getInstance(context).refreshStats(token, null);

                } else {
                    if (callback != null) callback.onError("Already claimed or invalid");
                }
            }

            @Override
            public void onFailure(Call<ClaimRewardResponse> call, Throwable t) {
                if (callback != null) callback.onError(t.getMessage());
            }
        });
    }
}
