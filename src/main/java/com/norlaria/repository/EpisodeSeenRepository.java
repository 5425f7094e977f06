/*
 * Keeps a local record of which episodes the user has seen in the SQLite table seen_episodes, as
 * rows holding an episode id and the time it was marked. Writes and most reads run on the
 * AppExecutors disk executor, and each query result is handed to its callback through the
 * main-thread executor. isEpisodeSeenSync is the one read that runs on the calling thread. The
 * season and series queries join seen_episodes with the episodes and seasons tables, so they
 * depend on those tables holding the episode's rows.
 */
package com.norlaria.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlaria.db.AppDatabase;
import com.norlaria.db.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EpisodeSeenRepository {

    private final AppDatabase dbHelper;
    private final AppExecutors executors;

    /**
     * Volatile so that the double-checked getInstance sees a fully built instance from any thread.
     */
    private static volatile EpisodeSeenRepository instance;

    public EpisodeSeenRepository(Context context) {
        this.dbHelper = AppDatabase.getInstance(context);
        this.executors = AppExecutors.getInstance();
    }

    
    /**
     * Get singleton instance
     */
    public static EpisodeSeenRepository getInstance(Context context) {
        // Double-checked locking on AppExecutors.class: only the first call builds the repository,
        // so only that call's context reaches AppDatabase.getInstance here, and later context
        // arguments are ignored.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new EpisodeSeenRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Mark episode as seen
     */
    public void markEpisodeAsSeen(int episodeId) {

        // No callback is given, so callers cannot tell when or whether the write finished.
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("episodeId", episodeId);
            // Wall-clock milliseconds since the epoch, the value getAllSeenEpisodes sorts by; with
            // CONFLICT_REPLACE an insert that breaks a unique constraint replaces the old row
            // instead of failing, so marking again refreshes seenAt.
            values.put("seenAt", System.currentTimeMillis());

            // Use INSERT OR REPLACE to handle duplicates gracefully
            db.insertWithOnConflict("seen_episodes", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);

        });
    }

    /**
     * Mark episode as unseen
     */
    public void markEpisodeAsUnseen(int episodeId) {

        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Removes every row for this id; deleting an id that was never marked changes nothing.
            db.delete("seen_episodes",
                    "episodeId = ?",
                    new String[]{String.valueOf(episodeId)});

        });
    }

    /**
     * Check if episode is seen (async with callback)
     */
    public void isEpisodeSeen(int episodeId, Consumer<Boolean> callback) {

        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // Only the row count matters, so a single column is fetched; the id is bound as a
            // string argument rather than joined into the SQL.
            Cursor cursor = db.query("seen_episodes",
                    new String[]{"episodeId"},
                    "episodeId = ?",
                    new String[]{String.valueOf(episodeId)},
                    null, null, null);

            boolean isSeen = cursor.getCount() > 0;
            cursor.close();

            // Post result to main thread
            final boolean result = isSeen;
            // The callback runs on the main thread; a null callback is skipped here, but the query
            // has already run.
            executors.mainThread().execute(() -> {
                if (callback != null) {
                    callback.accept(result);
                }
            });

        });
    }

    /**
     * Check if episode is seen (synchronous - use carefully on background thread)
     */
    public boolean isEpisodeSeenSync(int episodeId) {
        // Blocks the calling thread on the database, so callers should run it on a background
        // thread, not the main one.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("seen_episodes",
                new String[]{"episodeId"},
                "episodeId = ?",
                new String[]{String.valueOf(episodeId)},
                null, null, null);

        boolean isSeen = cursor.getCount() > 0;
        cursor.close();

        return isSeen;
    }

    /**
     * Get all seen episode IDs (async with callback)
     */
    public void getAllSeenEpisodes(Consumer<List<Integer>> callback) {

        executors.diskIO().execute(() -> {
            List<Integer> seenEpisodes = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // seenAt DESC puts the latest mark first, e.g. episode 7 marked at 2000 and episode 3
            // at 1000 give [7, 3]; an empty table gives an empty list, which is still delivered.
            try (Cursor cursor = db.query("seen_episodes",
                    new String[]{"episodeId"},
                    null, null, null, null,
                    "seenAt DESC")) {

                while (cursor.moveToNext()) {
                    int id = cursor.getInt(
                            cursor.getColumnIndexOrThrow("episodeId")
                    );
                    seenEpisodes.add(id);
                }
            }

            // Post result to main thread
            executors.mainThread().execute(() -> {
                if (callback != null) {
                    callback.accept(seenEpisodes);
                }
            });

        });
    }

    /**
     * Get count of seen episodes
     */
    public void getSeenEpisodesCount(Consumer<Integer> callback) {

        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try (Cursor cursor = db.rawQuery(
                    "SELECT COUNT(*) FROM seen_episodes", null)) {

                // COUNT(*) without grouping always returns one row, so moveToFirst succeeds and an
                // empty table reports 0.
                if (cursor.moveToFirst()) {
                    final int finalCount = cursor.getInt(0);
                    executors.mainThread().execute(() -> {
                        if (callback != null) {
                            callback.accept(finalCount);
                        }
                    });
                }
            }

        });
    }

    /**
     * Get timestamp when episode was seen
     */
    public void getEpisodeSeenTimestamp(int episodeId, Consumer<Long> callback) {

        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            try (Cursor cursor = db.query("seen_episodes",
                    new String[]{"seenAt"},
                    "episodeId = ?",
                    new String[]{String.valueOf(episodeId)},
                    null, null, null)) {

                // When no row matches the callback receives null, so a Long result must be
                // null-checked before unboxing; if several rows match, the first one returned is
                // used.
                if (cursor.moveToFirst()) {
                    long timestamp = cursor.getLong(
                            cursor.getColumnIndexOrThrow("seenAt"));

                    executors.mainThread().execute(() -> {
                        if (callback != null) {
                            callback.accept(timestamp);
                        }
                    });
                } else {
                    executors.mainThread().execute(() -> {
                        if (callback != null) {
                            callback.accept(null);
                        }
                    });
                }
            }

        });
    }

    /**
     * Clear all seen episodes
     */
    public void clearAllSeenEpisodes() {

        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A null where clause deletes every row.
            db.delete("seen_episodes", null, null);

        });
    }

    /**
     * Get seen episodes for a specific season (JOIN with episodes)
     * Returns list of episode IDs that are seen for the given season
     */
    public void getSeenEpisodesForSeason(int seasonId, Consumer<List<Integer>> callback) {
        executors.diskIO().execute(() -> {
            List<Integer> seenEpisodeIds = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // Inner join: a seen id with no matching row in episodes is left out even though it
            // was marked; the result column keeps the name episodeId, which the index lookup below
            // relies on.
            String query = "SELECT se.episodeId" +
                    " FROM seen_episodes se" +
                    " JOIN episodes e ON se.episodeId = e.episodeId" +
                    " WHERE e.seasonId = ?";

            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(seasonId)})) {
                while (cursor.moveToNext()) {
                    int episodeId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("episodeId"));
                    seenEpisodeIds.add(episodeId);
                }
            }

            executors.mainThread().execute(() -> {
                if (callback != null) {
                    callback.accept(seenEpisodeIds);
                }
            });
        });
    }

    /**
     * Get seen episodes for a specific series (JOIN with episodes and seasons)
     * Returns list of episode IDs that are seen for all seasons in the series
     */
    public void getSeenEpisodesForSeries(int seriesId, Consumer<List<Integer>> callback) {
        executors.diskIO().execute(() -> {
            List<Integer> seenEpisodeIds = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // JOIN episodes with seasons to get series-level data
            String query = "SELECT se.episodeId" +
                    " FROM seen_episodes se" +
                    " JOIN episodes e ON se.episodeId = e.episodeId" +
                    " JOIN seasons s ON e.seasonId = s.seasonId" +
                    " WHERE s.seriesId = ?";

            // The second join adds the same rule for seasons: the episode's season must have a
            // seasons row whose seriesId matches.
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(seriesId)})) {
                while (cursor.moveToNext()) {
                    int episodeId = cursor.getInt(
                            cursor.getColumnIndexOrThrow("episodeId"));
                    seenEpisodeIds.add(episodeId);
                }
            }

            executors.mainThread().execute(() -> {
                if (callback != null) {
                    callback.accept(seenEpisodeIds);
                }
            });
        });
    }
}
