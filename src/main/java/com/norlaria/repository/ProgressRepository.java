/*
 * Reads and deletes playback progress rows served by a content provider whose authority is built
 * from a package name saved in preferences. Every query and delete runs on one single-thread
 * executor, so they run one at a time in the order they were submitted. Results and completion
 * callbacks are posted back to the main thread. A null id skips the executor and answers at once
 * on the caller's thread. close() stops the executor, and later calls are then rejected by it.
 */
package com.norlaria.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProgressRepository {

    private static final String TAG = "ProgressRepository";

    /**
     * Fixed at construction, so a later change to the stored package name only affects instances
     * created after it.
     */
    private final Uri CONTENT_URI;
    private static final String COLUMN_EPISODE_ID    = "episode_id";
    private static final String COLUMN_VIDEO_ID      = "video_id";
    private static final String COLUMN_POSITION      = "position";
    private static final String COLUMN_TOTAL_DURATION= "total_duration";
    private final ContentResolver contentResolver;
    private final ExecutorService executor;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread even though the work runs
     * on the executor thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the stored position and duration. Both are 0 when no row matched, a column was
     * absent or the query failed.
     */
    public interface ProgressCallback {
        void onProgressLoaded(long positionMs, long durationMs);
    }

    public ProgressRepository(Context context) {
        // Read the installed player's package name from shared preferences
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String packageName = prefs.getString("player_package", "com.sample.jplayer");
        String authority = packageName + ".progressprovider";
        this.CONTENT_URI = Uri.parse("content://" + authority + "/progress");
        Log.d(TAG, "Using authority: " + authority);

        this.contentResolver = context.getContentResolver();
        // One worker thread, so a delete submitted before a get finishes before that get's query
        // starts.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void getEpisodeProgress(String episodeId, ProgressCallback callback) {
        // With a null id the callback runs synchronously on the caller's thread, before this
        // method returns, not via the handler.
        if (episodeId == null) {
            callback.onProgressLoaded(0, 0);
            return;
        }

        executor.execute(() -> {
            long position = 0;
            long duration = 0;
            Cursor cursor = null;
            try {
                String[] projection = {COLUMN_POSITION, COLUMN_TOTAL_DURATION};
                String selection = COLUMN_EPISODE_ID + " = ?";
                // The id is bound to the "?" placeholder rather than concatenated into the
                // selection string.
                String[] selectionArgs = {episodeId};

                cursor = contentResolver.query(CONTENT_URI, projection, selection, selectionArgs, null);
                // query may return null, and only the first matching row is read. Any further
                // matches are ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    int posIdx = cursor.getColumnIndex(COLUMN_POSITION);
                    int durIdx = cursor.getColumnIndex(COLUMN_TOTAL_DURATION);
                    // getColumnIndex returns -1 when the provider does not expose the column, and
                    // the value then stays 0.
                    position = posIdx != -1 ? cursor.getLong(posIdx) : 0;
                    duration = durIdx != -1 ? cursor.getLong(durIdx) : 0;
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so the callback below still fires with
                // whatever defaults remain.
                Log.e(TAG, "Failed to query progress provider for episode: " + episodeId, e);
            } finally {
                // Closed in finally so the cursor is released even when reading it threw.
                if (cursor != null) cursor.close();
            }

            // Copied into final locals because the posted lambda can only capture effectively
            // final variables.
            final long finalPos = position;
            final long finalDur = duration;
            mainThreadHandler.post(() -> callback.onProgressLoaded(finalPos, finalDur));
        });
    }

    /**
     * Fetches progress for a movie using background thread to avoid blocking UI.
     */
    public void getVideoProgress(String videoId, ProgressCallback callback) {
        if (videoId == null) {
            callback.onProgressLoaded(0, 0);
            return;
        }

        executor.execute(() -> {
            long position = 0;
            long duration = 0;
            Cursor cursor = null;
            try {
                String[] projection = {COLUMN_POSITION, COLUMN_TOTAL_DURATION};
                // Movie progress means rows for this video with no episode id, so episode rows
                // sharing the video id are excluded.
                String selection = COLUMN_VIDEO_ID + " = ? AND " + COLUMN_EPISODE_ID + " IS NULL";
                String[] selectionArgs = {videoId};

                cursor = contentResolver.query(CONTENT_URI, projection, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int posIdx = cursor.getColumnIndex(COLUMN_POSITION);
                    int durIdx = cursor.getColumnIndex(COLUMN_TOTAL_DURATION);
                    position = posIdx != -1 ? cursor.getLong(posIdx) : 0;
                    duration = durIdx != -1 ? cursor.getLong(durIdx) : 0;
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to query progress provider for video: " + videoId, e);
            } finally {
                if (cursor != null) cursor.close();
            }

            final long finalPos = position;
            final long finalDur = duration;
            mainThreadHandler.post(() -> callback.onProgressLoaded(finalPos, finalDur));
        });
    }

    /**
     * Deletes progress tracking for a movie by video ID.
     */
    public void deleteVideoProgress(String videoId, Runnable onComplete) {
        if (videoId == null) {
            // A null id runs onComplete immediately on the caller's thread. A null onComplete is
            // allowed here and below.
            if (onComplete != null) onComplete.run();
            return;
        }

        executor.execute(() -> {
            try {
                // Unlike getVideoProgress there is no "episode_id IS NULL" clause, so rows for
                // this video id are removed whether or not they carry an episode id.
                String selection = COLUMN_VIDEO_ID + " = ?";
                String[] selectionArgs = {videoId};
                int rows = contentResolver.delete(CONTENT_URI, selection, selectionArgs);
                Log.d(TAG, "Deleted progress for video_id=" + videoId + " (rows affected: " + rows + ")");
            } catch (Exception e) {
                Log.e(TAG, "Failed to delete progress for video_id=" + videoId, e);
            } finally {
                // Posted from finally, so onComplete runs on the main thread whether the delete
                // succeeded or threw.
                if (onComplete != null) mainThreadHandler.post(onComplete);
            }
        });
    }

    /**
     * Deletes progress tracking for an episode by episode ID.
     */
    public void deleteEpisodeProgress(String episodeId, Runnable onComplete) {
        if (episodeId == null) {
            if (onComplete != null) onComplete.run();
            return;
        }

        executor.execute(() -> {
            try {
                String selection = COLUMN_EPISODE_ID + " = ?";
                String[] selectionArgs = {episodeId};
                int rows = contentResolver.delete(CONTENT_URI, selection, selectionArgs);
                Log.d(TAG, "Deleted progress for episode_id=" + episodeId + " (rows affected: " + rows + ")");
            } catch (Exception e) {
                Log.e(TAG, "Failed to delete progress for episode_id=" + episodeId, e);
            } finally {
                if (onComplete != null) mainThreadHandler.post(onComplete);
            }
        });
    }

    /**
     * Deletes all progress tracking entries in the provider.
     */
    public void deleteAllProgress(Runnable onComplete) {
        executor.execute(() -> {
            try {
                // Null selection and arguments ask the provider to delete every row under this
                // URI.
                int rows = contentResolver.delete(CONTENT_URI, null, null);
                Log.d(TAG, "All progress deleted (rows affected: " + rows + ")");
            } catch (Exception e) {
                Log.e(TAG, "Failed to delete all progress items", e);
            } finally {
                if (onComplete != null) mainThreadHandler.post(onComplete);
            }
        });
    }

    /**
     * Shuts down the background executor.
     */
    public void close() {
        // shutdown lets already queued tasks finish but refuses new ones, so any later get or
        // delete call will throw.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
