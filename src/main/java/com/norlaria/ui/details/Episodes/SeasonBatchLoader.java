/*
 * Loads the server list of each episode through ContentViewModel's Retrofit calls on a background
 * pool, then reports progress and the finished list on the main thread. Each call to
 * loadServersForEpisodes submits one task that walks the episodes in order with blocking execute
 * calls, and its owner must call shutdown to release the pool.
 */
package com.norlaria.ui.details.Episodes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norlaria.models.Episode;
import com.norlaria.models.Server;
import com.norlaria.response.ServerResponse;
import com.norlaria.ui.details.ContentViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class SeasonBatchLoader {
    private final ContentViewModel viewModel;
    private final ExecutorService executor;
    private final Handler mainHandler;

    public interface BatchLoadCallback {
        void onProgress(int current, int total);
        void onComplete(List<Episode> episodes);
        void onError(String message);
    }

    public SeasonBatchLoader(ContentViewModel viewModel) {
        this.viewModel = viewModel;
        // Four threads; each load request is one task, so separate requests can run at the same
        // time.
        this.executor = Executors.newFixedThreadPool(4);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every episode ends up in the result in input order. A network error or a non-2xx reply only
     * logs and leaves that episode's servers unchanged. Episodes are changed in place, so
     * updatedList holds the same objects. With 3 episodes, onProgress gets (1,3), (2,3), (3,3),
     * followed by onComplete.
     */
    public void loadServersForEpisodes(List<Episode> episodes, BatchLoadCallback callback) {
        executor.execute(() -> {
            List<Episode> updatedList = new ArrayList<>();
            int total = episodes.size();
            int[] completed = {0};

            for (Episode ep : episodes) {
                try {
                    Call<ServerResponse> call = viewModel.getServerCall(ep.getId());
                    Response<ServerResponse> response = call.execute();

                    if (response.isSuccessful() && response.body() != null) {
                        List<Server> servers = response.body().getServers();
                        ep.setServers(servers);
                    } else {
                        Log.e("BatchLoader", "Failed for ep: " + ep.getId() + " Code: " + response.code());
                    }
                } catch (IOException e) {
                    Log.e("BatchLoader", "Network error for ep: " + ep.getId(), e);
                }

                updatedList.add(ep);
                synchronized (completed) {
                    // The count is copied into a local first, so each posted callback reports its
                    // own value.
                    int current = ++completed[0];
                    mainHandler.post(() -> callback.onProgress(current, total));
                }
            }

            mainHandler.post(() -> callback.onComplete(updatedList));
        });
    }

    public void shutdown() { executor.shutdown(); }
}
