/*
 * Asks the server whether the signed-in user may download an episode's video and maps the answer
 * onto OnDownloadCheckListener. The stored server token is read from SecureSettingsManager and
 * sent with a Bearer prefix. The Retrofit response is then sorted by status code into allowed,
 * denied, token-expired or error outcomes. Each instance builds its own ApiService from ApiClient.
 */
package com.norlaria.managers;

import android.content.Context;
import android.util.Log;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.DownloadLimitResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionManager {

    private final Context context;
    private final ApiService apiService;
    private final SecureSettingsManager secureSettings;

    // Callback interface for UI
    public interface OnDownloadCheckListener {
        void onAllowed(int remainingDownloads);
        void onDenied(String message);
        void onError(String error);
        void onTokenExpired();
    }

    public SubscriptionManager(Context context) {
        this.context = context;
        this.secureSettings = SecureSettingsManager.getInstance(context);

        this.apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public void checkAndLogDownload(int episodeId, int videoid, OnDownloadCheckListener listener) {
        // A missing token ends the check at once with onTokenExpired, and no request is sent.
        String token = getUserToken();
        if (token == null) {
            listener.onTokenExpired();
            return;
        }

        // Add "Bearer " prefix to the stored token
        String authToken = "Bearer " + token;

        apiService.checkDownloadLimit(authToken, episodeId, videoid).enqueue(new Callback<DownloadLimitResponse>() {
            @Override
            public void onResponse(Call<DownloadLimitResponse> call, Response<DownloadLimitResponse> response) {
                // Only a 2xx reply with a body reaches the allowed/denied decision; a 2xx reply
                // with no body falls past the 401 and 403 checks to onError, e.g. "Server Error:
                // 204".
                if (response.isSuccessful() && response.body() != null) {
                    DownloadLimitResponse body = response.body();
                    if (body.isAllowed()) {
                        // Success
                        int remaining = body.getLimit() - body.getCurrentUsage();
                        // remaining is the limit minus the current usage taken from the body, e.g.
                        // limit 5 and usage 3 give 2; the result is not clamped, so usage above
                        // the limit gives a negative count.
                        listener.onAllowed(remaining);
                    } else {
                        // Denied by limit
                        String msg = body.getMessage() != null ? body.getMessage() : "Daily limit reached";
                        listener.onDenied(msg);
                    }
                }
                else if (response.code() == 401) {
                    // Unauthorized
                    Log.e("SubManager", "Token Expired or Invalid (401). Falling back to guest.");
                    listener.onTokenExpired();
                }
                else if (response.code() == 403) {
                    // Forbidden (Quota exceeded)
                    listener.onDenied("\u0644\u0642\u062f \u062a\u062c\u0627\u0648\u0632\u062a \u0627\u0644\u062d\u062f \u0627\u0644\u064a\u0648\u0645\u064a \u0644\u0644\u062a\u062d\u0645\u064a\u0644.");
                }
                else {
                    // Every other status is reported with its numeric code.
                    Log.e("SubManager", "Server Error: " + response.code());
                    listener.onError("Server Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<DownloadLimitResponse> call, Throwable t) {
                Log.e("SubManager", "Network Error", t);
                // A network or conversion failure passes a fixed message to onError, while the
                // throwable itself is only logged.
                listener.onError("\u0641\u0634\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u062e\u0627\u062f\u0645");
            }
        });
    }

    private String getUserToken() {
        // Returns null when nothing is saved under server_token or the stored value cannot be
        // read.
        return secureSettings.getString("server_token", null);
    }
}
