/*
 * Measures how long the user stays on each page and reports each finished visit's duration to the
 * server as a page_view trace. trackPage closes the previous page's timer and starts a new one.
 * flushIfMatch closes the current timer when its screen pauses. Both hand finished visits to
 * sendPayload, which sends nothing until setSession has supplied the token and ApiService on the
 * single shared instance.
 */
package com.norlaria.managers;

import android.util.Log;

import com.norlaria.network.ApiService;
import com.norlaria.request.TraceRequest;
import com.norlaria.response.TraceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraceManager {

    private static TraceManager instance;

    private String userToken;
    private ApiService apiService;

    // Session Variables
    private String lastPageName = "";
    private int lastVideoId = 0;
    private int lastEpisodeId = 0;
    /**
     * Together with the fields above, this describes the page being timed; an empty name or a
     * start time of 0 means no page is being timed.
     */
    private long lastPageStartTime = 0;

    public static synchronized TraceManager getInstance() {
        if (instance == null) {
            instance = new TraceManager();
        }
        return instance;
    }

    public void setSession(String token, ApiService api) {
        // The Bearer prefix is added here, so callers pass the raw token.
        this.userToken = "Bearer " + token;
        this.apiService = api;
    }

    // =========================================================
    // 1. TRACK PAGE
    // =========================================================
    public void trackPage(String currentPageName, int currentVideoId, int currentEpisodeId) {
        // On the first call no page is being timed yet, so only the new page's timer is started.
        long now = System.currentTimeMillis();

        // 1. Calculate time on PREVIOUS page
        if (!lastPageName.isEmpty() && lastPageStartTime > 0) {
            // Duration is in whole seconds by integer division: a page entered at 10,000 ms and
            // left at 12,700 ms gives 2, while a 900 ms visit gives 0 and is dropped by the check
            // below.
            long duration = (now - lastPageStartTime) / 1000;

            // Send metric if duration is valid
            if (duration >= 1) {
                sendPayload("page_view", lastPageName, duration, lastVideoId, lastEpisodeId);
            }
        }

        // 2. Start Tracking NEW page
        this.lastPageName = currentPageName;
        this.lastVideoId = currentVideoId;
        this.lastEpisodeId = currentEpisodeId;
        this.lastPageStartTime = now;

        Log.d("TraceManager", "User is now on: " + currentPageName + " (Video: " + currentVideoId + ")");
    }

    // =========================================================
    // 2. FLUSH (Save on Pause)
    // =========================================================
    public void flushIfMatch(String activityName) {
        // Only the page whose name matches the pausing activity is flushed; otherwise the running
        // timer is left for the next trackPage call.
        if (lastPageName.equals(activityName) && lastPageStartTime > 0) {
            long now = System.currentTimeMillis();
            long duration = (now - lastPageStartTime) / 1000;

            if (duration >= 1) {
                sendPayload("page_view", lastPageName, duration, lastVideoId, lastEpisodeId);
            }

            // Clear the current page so it isn't sent twice
            lastPageName = "";
            lastPageStartTime = 0;
        }
    }

    // =========================================================
    // 3. SEND PAYLOAD
    // =========================================================
    private void sendPayload(String eventType, String pageName, long duration, int vId, int eId) {
        // Before setSession has run, finished visits are dropped without any request or log.
        if (apiService == null || userToken == null) return;

        TraceRequest trace = new TraceRequest(
                eventType,
                "norlaria",
                pageName,
                vId,
                eId,
                0L,
                0L,
                duration
        );

        // The callback only logs; a failed send is not retried, and that visit's duration is not
        // reported.
        apiService.trackActivity(userToken, trace).enqueue(new Callback<TraceResponse>() {
            @Override
            public void onResponse(Call<TraceResponse> call, Response<TraceResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("TraceManager", "✅ Page Tracked: " + pageName + " | Duration: " + duration + "s");
                } else {
                    Log.e("TraceManager", "❌ Server Error: " + response.code() + " " + response.message());
                    try {
                        if (response.errorBody() != null) {
                            Log.e("TraceManager", "Error Body: " + response.errorBody().string());
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }

            @Override
            public void onFailure(Call<TraceResponse> call, Throwable t) {
                Log.e("TraceManager", "❌ Network Fail: " + t.getMessage());
            }
        });
    }
}
