/*
 * Uploads locally stored watch progress to the server. The constructor builds a content URI for a
 * progress provider whose authority comes from a stored player package name. syncAllProgress runs
 * on a single background thread: it queries rows changed since the last saved sync time, turns
 * rows with a usable id into JSON entries, and passes them to sendProgressToServer. That method
 * converts the entries into request objects and posts them with Retrofit. The saved time in
 * sync_prefs advances only after the server reports success, so rows from a failed or rejected
 * sync are queried again next time.
 */
package com.norlaria.ui.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.WatchProgressRequest;
import com.norlaria.response.SyncResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressSyncService {

    public static final String COLUMN_VIDEO_ID = "video_id";
    public static final String COLUMN_UPDATED_AT = "updated_at";

    private static final String TAG = "ProgressSyncService";
    private static final String PREF_SYNC = "sync_prefs";
    /**
     * Holds the start time of the last successful sync as a "yyyy-MM-dd HH:mm:ss" string. While it
     * is absent, a sync requests every row.
     */
    private static final String KEY_LAST_SYNC_TIMESTAMP = "last_sync_timestamp_string";

    // --- أسماء الأعمدة ---
    private static final String COLUMN_EPISODE_ID = "episode_id";
    private static final String COLUMN_POSITION = "position";
    private static final String COLUMN_TOTAL_DURATION = "total_duration";

    private final Context context;
    private final ContentResolver contentResolver;
    private final SharedPreferences syncPrefs;
    /**
     * Built once in the constructor, so a later change to the player_package preference takes
     * effect only for a new instance.
     */
    private final Uri CONTENT_URI;
    private final ExecutorService executorService;

    public ProgressSyncService(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences preferences = this.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String defaultPlayerPackagee = "com.anass.jplayer";
        // The authority is the player package from app_prefs plus ".progressprovider". When
        // nothing is stored, it falls back to a built-in package name.
        String playerPackagee = preferences.getString("player_package", defaultPlayerPackagee);
        String authorityy = playerPackagee + ".progressprovider";
        final String AUTHORITYY = authorityy;
        CONTENT_URI = Uri.parse("content://" + AUTHORITYY + "/progress");

        this.contentResolver = context.getContentResolver();
        this.syncPrefs = context.getSharedPreferences(PREF_SYNC, Context.MODE_PRIVATE);
        // A single thread runs the query and JSON building of queued syncs one at a time, in the
        // order syncAllProgress was called.
        this.executorService = Executors.newSingleThreadExecutor();
    }

    public void syncAllProgress(String userToken, String domain, String apiKey) {
        // Both the token and the domain must be non-null; otherwise nothing is queued.
        if (userToken == null || domain == null) {
            Log.w(TAG, "User token or server URL is null. Skipping sync.");
            return;
        }

        executorService.execute(() -> {
            String lastSyncTimestamp = syncPrefs.getString(KEY_LAST_SYNC_TIMESTAMP, null);
            // Taken before the query and saved only after success, so the next sync asks for rows
            // newer than the start of this one.
            String currentTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

            JSONArray progressArray = new JSONArray();
            Cursor cursor = null;
            try {
                String selection = null;
                String[] selectionArgs = null;

                // With a saved time, only rows whose updated_at is greater are requested. Without
                // one, selection stays null and the provider is asked for all rows.
                if (!TextUtils.isEmpty(lastSyncTimestamp)) {
                    selection = COLUMN_UPDATED_AT + " > ?";
                    selectionArgs = new String[]{lastSyncTimestamp};
                    Log.d(TAG, "Querying for progress updated after: " + lastSyncTimestamp);
                } else {
                    Log.d(TAG, "First time sync. Querying for all progress.");
                }

                cursor = contentResolver.query(CONTENT_URI, null, selection, selectionArgs, null);

                // A null or empty cursor leaves progressArray empty, so no request is sent.
                if (cursor != null && cursor.moveToFirst()) {
                    // --- الحصول على فهارس الأعمدة ---
                    int idxEpisodeId = cursor.getColumnIndex(COLUMN_EPISODE_ID);
                    int idxPosition = cursor.getColumnIndex(COLUMN_POSITION);
                    int idxDuration = cursor.getColumnIndex(COLUMN_TOTAL_DURATION);
                    int idxVideoId  = cursor.getColumnIndex(COLUMN_VIDEO_ID);

                    do {
                        // 1. استخراج المعرفات كنصوص (String)
                        String episodeIdStr = cursor.getString(idxEpisodeId);
                        String videoIdStr  = cursor.getString(idxVideoId);

                        // 2. قراءة الأوقات
                        long duration = cursor.getLong(idxDuration);
                        long position = cursor.getLong(idxPosition);

                        // 3. تنظيف ومعالجة الأرقام يدوياً
                        Integer episodeId = null;
                        Integer videoId = null;

                        // A malformed id throws NumberFormatException, which is caught inside the
                        // loop. Only that row is skipped, and the remaining rows are still read.
                        try {
                            // تحويل لرقم صحيح فقط إذا لم يكن فارغاً أو "0"
                            if (!TextUtils.isEmpty(episodeIdStr) && !episodeIdStr.equals("0")) {
                                episodeId = Integer.parseInt(episodeIdStr);
                            }

                            // Any non-empty video id is parsed, "0" included, whereas an episode
                            // id of "0" was treated as absent above.
                            if (!TextUtils.isEmpty(videoIdStr)) {
                                videoId = Integer.parseInt(videoIdStr);
                            }

                            // 4. التأكد من وجود بيانات صالحة
                            if (videoId != null || episodeId != null) {

                                // حساب إنهاء التشغيل
                                boolean isFinished = (duration > 0) && (position >= duration * 0.95);

                                // Rows with neither id were dropped by the check above.
                                // is_finished needs a positive duration and a position of at least
                                // 95% of it. With duration 1000, position 950 gives true and 949
                                // gives false, and a duration of 0 always gives false.
                                JSONObject progressObj = new JSONObject();

                                // نستخدم JSONObject.NULL إذا كانت null لأن put(name, null) تحذف المفتاح
                                progressObj.put("video_id", videoId != null ? videoId : JSONObject.NULL);
                                progressObj.put("episode_id", episodeId != null ? episodeId : JSONObject.NULL);
                                progressObj.put("last_duration", position);
                                progressObj.put("total_duration", duration);
                                progressObj.put("is_finished", isFinished);

                                progressArray.put(progressObj);
                            }
                        } catch (NumberFormatException e) {
                            Log.w(TAG, "Invalid ID format in DB record: " + e.getMessage());
                        }


                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // عند فشل القراءة لا يتم إرسال أي بيانات
                Log.e(TAG, "Failed to query or process local progress data.", e);
                // Any other failure while querying or reading aborts this sync without sending
                // anything. The finally block still closes the cursor, and the saved time is
                // unchanged.
                return;
            } finally {
                if (cursor != null) cursor.close();
            }

            // An empty array sends no request and leaves the saved time as it is.
            if (progressArray.length() > 0) {
                Log.d(TAG, "Found " + progressArray.length() + " new/updated progress entries to sync.");
                sendProgressToServer(progressArray, userToken, currentTimestamp);
            } else {
                Log.i(TAG, "No new local progress to sync since last check.");
            }
        });
    }

    /**
     * Rebuilds each JSON entry as a WatchProgressRequest, turning ids stored as JSONObject.NULL
     * back into null. For example, {"video_id":12,"episode_id":null,...} becomes a request with
     * videoId 12 and episodeId null.
     */
    private void sendProgressToServer(JSONArray progressArray, String token, String newTimestamp) {
        List<WatchProgressRequest> progressList = new ArrayList<>();
        try {
            for (int i = 0; i < progressArray.length(); i++) {
                JSONObject obj = progressArray.getJSONObject(i);

                Integer videoId = null;
                if (obj.has("video_id") && !obj.isNull("video_id")) {
                    videoId = obj.getInt("video_id");
                }

                Integer episodeId = null;
                if (obj.has("episode_id") && !obj.isNull("episode_id")) {
                    episodeId = obj.getInt("episode_id");
                }

                progressList.add(new WatchProgressRequest(
                        videoId,
                        episodeId,
                        obj.getLong("last_duration"),
                        obj.getLong("total_duration"),
                        obj.getBoolean("is_finished")
                ));
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSON Parsing error", e);
            // One malformed entry drops the whole batch rather than sending part of it.
            return;
        }

        ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);
        String authToken = "Bearer " + token;

        // The whole list goes in one request, with the token sent as a Bearer authorization value.
        Call<SyncResponse> call = apiService.syncWatchProgress(authToken, progressList);

        // إرسال الطلب في الخلفية عبر Retrofit
        call.enqueue(new Callback<SyncResponse>() {
            @Override
            public void onResponse(Call<SyncResponse> call, Response<SyncResponse> response) {

                // Success needs an HTTP 2xx status, a body, and the body's own success flag, and
                // only then is the saved time advanced. Any other outcome, including onFailure,
                // leaves it unchanged, so the same rows are sent again on the next sync.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // استلمنا الرد بنجاح!

                    // طباعة الكوينز في اللوغ للتأكيد:
                    if (response.body().getUserStats() != null) {
                        Log.d(TAG, "Sync successful. Coins: " + response.body().getUserStats().coins);
                    } else {
                        Log.d(TAG, "Sync successful: " + response.body().getMessage());
                    }

                    syncPrefs.edit().putString(KEY_LAST_SYNC_TIMESTAMP, newTimestamp).apply();
                } else {
                    Log.e(TAG, "Server error: " + response.toString());
                }
            }

            @Override
            public void onFailure(Call<SyncResponse> call, Throwable t) {
                Log.e(TAG, "Network failed to sync progress", t);
            }
        });
    }

}
