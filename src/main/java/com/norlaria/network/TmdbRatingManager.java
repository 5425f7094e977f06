package com.norlaria.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TmdbRatingManager {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // مفتاح الـ API الخاص بحسابك في TMDb
    private static final String API_KEY = "YOUR_TMDB_API_KEY";

    public void getRating(String contentType, String tmdbId, TmdbCallback callback) {
        if (tmdbId == null || tmdbId.isEmpty() || tmdbId.equals("0")) {
            callback.onError("Invalid ID");
            return;
        }

        // series تتحول إلى tv وغيرها إلى movie
        String type = ("series".equalsIgnoreCase(contentType)) ? "tv" : "movie";
        String url = "https://api.themoviedb.org/3/" + type + "/" + tmdbId + "?api_key=" + API_KEY + "&language=ar";

        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String jsonData = response.body().string();
                        JSONObject json = new JSONObject(jsonData);

                        double rating = json.optDouble("vote_average", 0.0);
                        int votes = json.optInt("vote_count", 0);

                        mainHandler.post(() -> callback.onSuccess(rating, votes));
                    } else {
                        mainHandler.post(() -> callback.onError("Server error: " + response.code()));
                    }
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e.getMessage()));
                }
            }
        });
    }

    // دالة مساعدة لتحويل الأرقام الكبيرة (مثل 1.2k، 5.4M)
    public static String formatVotes(int count) {
        if (count < 1000) return String.valueOf(count);
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format(Locale.US, "%.1f%c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    public interface TmdbCallback {
        void onSuccess(double rating, int votes);
        void onError(String message);
    }
}
