/*
 * Keeps a local SQLite catalogue of videos, seasons, episodes and downloads, all reached through
 * the AppDatabase helper built in the constructor. Most public methods hand their work to the disk
 * I/O executor and return at once. The reads then post their result to the main-thread executor,
 * so callers get data only through the Consumer callback. getSeasonById, getDownloadById,
 * getVideoById and getEpisodeById instead query on the calling thread and return directly. Writes
 * use insert-or-replace, and the deletes that span several tables run in one transaction, with
 * media files removed after the transaction block ends.
 */
package com.norlaria.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlaria.db.AppDatabase;
import com.norlaria.db.AppExecutors;
import com.norlaria.db.Entity.DownloadEntity;
import com.norlaria.db.Entity.EpisodeEntity;
import com.norlaria.db.Entity.SeasonEntity;
import com.norlaria.db.Entity.VideoEntity;
import com.norlaria.managers.DownloadManage;
import com.norlaria.models.EpisodeWithDownload;
import com.norlaria.ui.tools.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MediaRepository {

    /**
     * One helper serves every operation; each method asks it for a readable or writable database
     * when it runs rather than keeping one in a field.
     */
    private final AppDatabase dbHelper;
    /**
     * diskIO runs the SQL off the caller's thread, and mainThread is where every callback result
     * is delivered.
     */
    private final AppExecutors executors;

    public MediaRepository(Context context) {
        dbHelper = new AppDatabase(context);
        executors = AppExecutors.getInstance();
    }

    // ---------------- VIDEO OPERATIONS ----------------

    public void insertVideo(VideoEntity video) {
        // The write is queued, so this method returns before the row exists. A null video is
        // dropped inside the task without any signal to the caller.
        executors.diskIO().execute(() -> {
            if (video == null) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("videoId", video.getVideoId());
            values.put("videoName", video.getVideoName());
            values.put("videoType", video.getVideoType());
            values.put("videoPoster", video.getVideoPoster());
            values.put("description", video.getDescription());
            values.put("rating", video.getRating());
            values.put("status", video.getStatus());
            values.put("releaseDate", video.getReleaseDate());

            // CONFLICT_REPLACE makes this an upsert: a row that clashes on a primary or unique key
            // is deleted and this one inserted, so every column takes the new values.
            db.insertWithOnConflict("videos", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    public void getAllMovies(Consumer<List<VideoEntity>> callback) {
        executors.diskIO().execute(() -> {
            List<VideoEntity> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Only rows whose videoType is exactly 'movie' match. An empty table gives an empty
            // list, never null, and the order is whatever SQLite returns, since there is no ORDER
            // BY.
            try (Cursor cursor = db.rawQuery("SELECT * FROM videos WHERE videoType='movie'", null)) {
                while (cursor.moveToNext()) list.add(cursorToVideo(cursor));
            }
            // The list crosses to the main thread here. A null callback is checked only at this
            // point, so the query still runs in full.
            executors.mainThread().execute(() -> { if (callback != null) callback.accept(list); });
        });
    }

    public void getAllSeries(Consumer<List<VideoEntity>> callback) {
        executors.diskIO().execute(() -> {
            List<VideoEntity> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Same path as getAllMovies but for videoType 'series'. These rows are the ones
            // seasons point to through seriesId, as the cascade deletes below treat seriesId as a
            // videoId.
            try (Cursor cursor = db.rawQuery("SELECT * FROM videos WHERE videoType='series'", null)) {
                while (cursor.moveToNext()) list.add(cursorToVideo(cursor));
            }
            executors.mainThread().execute(() -> { if (callback != null) callback.accept(list); });
        });
    }

    /**
     * Maps the current row by column name, so it works on any cursor that carries these eight
     * columns in any order, and it leaves the cursor position unchanged. A missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private VideoEntity cursorToVideo(Cursor c) {
        VideoEntity v = new VideoEntity();
        v.setVideoId(c.getInt(c.getColumnIndexOrThrow("videoId")));
        v.setVideoName(c.getString(c.getColumnIndexOrThrow("videoName")));
        v.setVideoType(c.getString(c.getColumnIndexOrThrow("videoType")));
        v.setVideoPoster(c.getString(c.getColumnIndexOrThrow("videoPoster")));
        v.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
        v.setRating(c.getFloat(c.getColumnIndexOrThrow("rating")));
        v.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
        v.setReleaseDate(c.getString(c.getColumnIndexOrThrow("releaseDate")));
        return v;
    }

    // ---------------- SEASON OPERATIONS ----------------

    public void insertSeason(SeasonEntity season) {
        executors.diskIO().execute(() -> {
            if (season == null) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("seasonId", season.getSeasonId());
            values.put("seriesId", season.getSeriesId());
            values.put("seasonNumber", season.getSeasonNumber());
            // Upsert, as for videos: a season row with a clashing key is replaced whole.
            db.insertWithOnConflict("seasons", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    public void getSeasonsBySeries(int seriesId, Consumer<List<SeasonEntity>> callback) {
        executors.diskIO().execute(() -> {
            List<SeasonEntity> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The id is passed as a bound argument, not concatenated into the SQL. With no ORDER
            // BY, seasons are not guaranteed to come back sorted by seasonNumber.
            try (Cursor cursor = db.rawQuery("SELECT * FROM seasons WHERE seriesId=?",
                    new String[]{String.valueOf(seriesId)})) {
                while (cursor.moveToNext()) {
                    SeasonEntity s = new SeasonEntity();
                    s.setSeasonId(cursor.getInt(cursor.getColumnIndexOrThrow("seasonId")));
                    s.setSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("seriesId")));
                    s.setSeasonNumber(cursor.getInt(cursor.getColumnIndexOrThrow("seasonNumber")));
                    list.add(s);
                }
            }
            executors.mainThread().execute(() -> { if (callback != null) callback.accept(list); });
        });
    }

    // ---------------- EPISODE OPERATIONS ----------------

    public void insertEpisode(EpisodeEntity episode) {
        // A null episode is dropped inside the queued task; otherwise all seven columns, filePath
        // and status included, are written with replace-on-conflict.
        executors.diskIO().execute(() -> {
            if (episode == null) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("episodeId", episode.getEpisodeId());
            values.put("seasonId", episode.getSeasonId());
            values.put("episodeNumber", episode.getEpisodeNumber());
            values.put("episodeName", episode.getEpisodeName());
            values.put("duration", episode.getDuration());
            values.put("filePath", episode.getFilePath());
            values.put("status", episode.getStatus());
            db.insertWithOnConflict("episodes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    public void getEpisodesBySeason(int seasonId, Consumer<List<EpisodeEntity>> callback) {
        executors.diskIO().execute(() -> {
            List<EpisodeEntity> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Builds full episode entities here, unlike cursorToEpisode, which fills only four
            // fields. Rows come back in SQLite order, not by episodeNumber.
            try (Cursor cursor = db.rawQuery("SELECT * FROM episodes WHERE seasonId=?",
                    new String[]{String.valueOf(seasonId)})) {
                while (cursor.moveToNext()) {
                    EpisodeEntity e = new EpisodeEntity();
                    e.setEpisodeId(cursor.getInt(cursor.getColumnIndexOrThrow("episodeId")));
                    e.setSeasonId(cursor.getInt(cursor.getColumnIndexOrThrow("seasonId")));
                    e.setEpisodeNumber(cursor.getInt(cursor.getColumnIndexOrThrow("episodeNumber")));
                    e.setEpisodeName(cursor.getString(cursor.getColumnIndexOrThrow("episodeName")));
                    e.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                    e.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
                    e.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                    list.add(e);
                }
            }
            executors.mainThread().execute(() -> { if (callback != null) callback.accept(list); });
        });
    }

    // ---------------- DOWNLOAD OPERATIONS ----------------

    public void insertDownload(DownloadEntity d) {
        // Same column set as insertOrUpdateDownload, but this path skips a null entity instead of
        // failing on it.
        executors.diskIO().execute(() -> {
            if (d == null) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("downloadId", d.getDownloadId());
            values.put("videoId", d.getVideoId());
            values.put("episodeId", d.getEpisodeId());
            values.put("file", d.getFile());
            values.put("progress", d.getProgress());
            values.put("url", d.getUrl());
            values.put("status", d.getStatus());
            db.insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    public void getDownloadsByVideo(int videoId, Consumer<List<DownloadEntity>> callback) {
        executors.diskIO().execute(() -> {
            List<DownloadEntity> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Matches every download carrying this videoId, episode-level ones included when their
            // row also stores the videoId.
            try (Cursor cursor = db.rawQuery("SELECT * FROM downloads WHERE videoId=?",
                    new String[]{String.valueOf(videoId)})) {
                while (cursor.moveToNext()) list.add(cursorToDownload(cursor));
            }
            executors.mainThread().execute(() -> { if (callback != null) callback.accept(list); });
        });
    }

    public void getDownloadsByEpisode(int episodeId, Consumer<List<DownloadEntity>> callback) {
        executors.diskIO().execute(() -> {
            List<DownloadEntity> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try (Cursor cursor = db.rawQuery("SELECT * FROM downloads WHERE episodeId=?",
                    new String[]{String.valueOf(episodeId)})) {
                while (cursor.moveToNext()) list.add(cursorToDownload(cursor));
            }
            executors.mainThread().execute(() -> { if (callback != null) callback.accept(list); });
        });
    }

    /**
     * videoId and episodeId are set only when the column is not NULL, because getInt reads NULL as
     * 0. A movie-level download with episodeId NULL therefore keeps the entity's own default
     * instead of getting 0.
     */
    private DownloadEntity cursorToDownload(Cursor c) {
        DownloadEntity d = new DownloadEntity();
        d.setDownloadId(c.getInt(c.getColumnIndexOrThrow("downloadId")));
        if(!c.isNull(c.getColumnIndexOrThrow("videoId"))) d.setVideoId(c.getInt(c.getColumnIndexOrThrow("videoId")));
        if(!c.isNull(c.getColumnIndexOrThrow("episodeId"))) d.setEpisodeId(c.getInt(c.getColumnIndexOrThrow("episodeId")));
        d.setFile(c.getString(c.getColumnIndexOrThrow("file")));
        d.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
        d.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
        d.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
        return d;
    }


    /**
     * Runs on the calling thread. It returns the first matching row, or null when no season has
     * this id.
     */
    public SeasonEntity getSeasonById(int seasonId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try (Cursor cursor = db.query(
                "seasons",
                null, // Select all columns
                "seasonId=?",
                new String[]{ String.valueOf(seasonId) },
                null, null, null)) {

            if (cursor.moveToFirst()) {
                SeasonEntity season = new SeasonEntity();
                season.setSeasonId(cursor.getInt(cursor.getColumnIndexOrThrow("seasonId")));
                season.setSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("seriesId")));
                season.setSeasonNumber(cursor.getInt(cursor.getColumnIndexOrThrow("seasonNumber")));
                return season;
            }
        }

        return null;
    }



    /**
     * Queues insertOrUpdateDownload. There is no null check, so a null entity throws a
     * NullPointerException inside the task when d.getDownloadId() is called.
     */
    public void saveDownload(DownloadEntity d) {
        executors.diskIO().execute(() -> {
            insertOrUpdateDownload(d);
        });
    }

    /**
     * Synchronous lookup on the caller's thread. Returns null when the id is absent; otherwise it
     * maps the first row through cursorToDownload.
     */
    public DownloadEntity getDownloadById(int downloadId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try (Cursor cursor = db.rawQuery(
                "SELECT * FROM downloads WHERE downloadId=?",
                new String[]{ String.valueOf(downloadId) })) {

            if (cursor.moveToFirst()) {
                return cursorToDownload(cursor);
            }
        }

        return null;
    }

    /**
     * Called only from saveDownload's disk task here. It writes on whatever thread calls it and
     * takes no lock or transaction of its own.
     */
    private void insertOrUpdateDownload(DownloadEntity d) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("downloadId", d.getDownloadId());
        values.put("videoId", d.getVideoId());
        values.put("episodeId", d.getEpisodeId());
        values.put("file", d.getFile());
        values.put("url", d.getUrl());
        values.put("progress", d.getProgress());
        values.put("status", d.getStatus());

        // Insert with conflict replace (works like upsert)
        db.insertWithOnConflict(
                "downloads",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    public void deleteDownload(DownloadEntity d) {
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Only d.getDownloadId() is used, so any other field of d may be stale. d is read
            // inside the task, so a null d throws there, not at the call.
            db.delete(
                    "downloads",
                    "downloadId=?",
                    new String[]{ String.valueOf(d.getDownloadId()) }
            );
        });
    }

    /**
     * Looks up one download for a video, at episode level when episodeId is given and at video
     * level when it is null, and passes that download or null to the callback on the main thread.
     */
    public void getDownloadForVideo(
            int videoId,
            Integer episodeId,
            Consumer<DownloadEntity> callback
    ) {
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor;

            // The two branches exist because "episodeId = NULL" never matches in SQL. For example,
            // videoId 5 with episodeId null binds only "5" and needs episodeId IS NULL to find the
            // movie's own download.
            if (episodeId != null) {
                cursor = db.rawQuery(
                        "SELECT * FROM downloads WHERE videoId=? AND episodeId=?",
                        new String[]{
                                String.valueOf(videoId),
                                String.valueOf(episodeId)
                        }
                );
            } else {
                cursor = db.rawQuery(
                        "SELECT * FROM downloads WHERE videoId=? AND episodeId IS NULL",
                        new String[]{ String.valueOf(videoId) }
                );
            }

            DownloadEntity download = null;

            // Only the first matching row is used if several share the same videoId and episodeId.
            if (cursor.moveToFirst()) {
                download = cursorToDownload(cursor);
            }

            cursor.close();

            DownloadEntity finalDownload = download; // for lambda
            executors.mainThread().execute(() -> {
                if (callback != null) callback.accept(finalDownload);
            });
        });
    }


    /**
     * Synchronous. It maps the row through cursorToVideo and gives null when the id is absent.
     */
    public VideoEntity getVideoById(int videoId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.query(
                "videos",
                null, // all columns
                "videoId=?",
                new String[]{ String.valueOf(videoId) },
                null, null, null)) {

            if (cursor.moveToFirst()) {
                return cursorToVideo(cursor); // helper method
            }
        }
        return null;
    }


    /**
     * cursorToEpisode fills only id, seasonId, number and name, so the returned entity's duration,
     * filePath and status stay unset.
     */
    public EpisodeEntity getEpisodeById(int episodeId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.query(
                "episodes",
                null,
                "episodeId=?",
                new String[]{ String.valueOf(episodeId) },
                null, null, null)) {

            if (cursor.moveToFirst()) {
                return cursorToEpisode(cursor); // helper method
            }
        }
        return null;
    }

    /**
     * Pairs each episode of a season with a download through one LEFT JOIN and passes the list to
     * the callback on the main thread. Episodes without a download still appear, with a null
     * download.
     */
    public void getEpisodesWithDownloadsForSeason(int seasonId, Consumer<List<EpisodeWithDownload>> callback){
        executors.diskIO().execute(() -> {
            List<EpisodeWithDownload> result = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // The columns are listed so that each name appears once; episodeId comes from the
            // episodes side. For unmatched rows the downloads columns are all NULL. An episode with
            // several downloads appears once per download.
            String query = "SELECT e.episodeId AS episodeId, e.seasonId AS seasonId, e.episodeNumber AS episodeNumber, e.episodeName AS episodeName, "
                    + "d.downloadId AS downloadId, d.videoId AS videoId, d.file AS file, d.progress AS progress, d.url AS url, d.status AS status "
                    + "FROM episodes e LEFT JOIN downloads d ON e.episodeId = d.episodeId WHERE e.seasonId = ?";

            // Example: season 2 holds episode 7 with downloads 40 and 41 and episode 8 with none.
            // The result is three entries: (7, 40), (7, 41) and (8, null).
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(seasonId)})) {
                while (cursor.moveToNext()) {
                    EpisodeEntity episode = cursorToEpisode(cursor);
                    // For an unmatched row downloadId is NULL, which getInt reads as 0, so 0 is
                    // treated as "no download". cursorToDownload can map this row because the
                    // SELECT aliases every column it reads. Its episodeId comes from e.episodeId,
                    // not from the downloads table.
                    DownloadEntity download = (cursor.getInt(cursor.getColumnIndexOrThrow("downloadId")) != 0) ? cursorToDownload(cursor) : null;
                    result.add(new EpisodeWithDownload(episode, download));
                }
            }

            // Return result on main thread
            executors.mainThread().execute(() -> {
                // Even a season with no episodes reaches the callback, with an empty list.
                if (callback != null) callback.accept(result);
            });
        });
    }



    public void deleteMovieAndAssociatedData(int downloadId, int videoId, String filePath) {
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Both deletes commit together or not at all. Without setTransactionSuccessful,
            // endTransaction rolls back both deletes.
            db.beginTransaction();
            try {
                // Remove the download record from the database
                db.delete("downloads", "downloadId=?", new String[]{String.valueOf(downloadId)});

                // Remove the video record
                db.delete("videos", "videoId=?", new String[]{String.valueOf(videoId)});
                db.setTransactionSuccessful();
            } finally {
                // If a delete throws, the exception passes through this finally block and the task
                // ends before deleteFile, so the file is removed only after the DB step completes
                // without an exception.
                db.endTransaction();
            }

            // Delete the physical file after the DB transaction is done
            FileUtils.deleteFile(filePath);
        });
    }

    // Deletes an episode with its download.
    // If the season becomes empty, delete it too.
    // If the series becomes empty, delete it too.
    public void deleteEpisodeAndCascade(int episodeId, int seasonId, int seriesId) {
        // Removes an episode's downloads and row, then the season if it has no episodes left, then
        // the series' videos row if it has no seasons left, and finally deletes the media file.
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // 1. Get file path to delete physical file later
            String filePath = getEpisodeFilePath(db, episodeId);

            // The file path was read before this point because the download row that holds it is
            // deleted inside the transaction.
            db.beginTransaction();
            // The count helpers use the same db connection inside the transaction, so they see the
            // deletes already made. Example: season 9 with only episode 12 left. Deleting 12 gives
            // a count of 0, so season 9 goes; if series 3 then has 0 seasons, videos row 3 goes
            // too. A throw rolls back every step.
            try {
                // Delete Download record first (Dependent)
                db.delete("downloads", "episodeId=?", new String[]{String.valueOf(episodeId)});

                // Delete Episode
                db.delete("episodes", "episodeId=?", new String[]{String.valueOf(episodeId)});

                // Cleanup Logic: Did we delete the last episode in this season?
                if (getEpisodeCountForSeason(db, seasonId) == 0) {
                    // Delete the orphan season
                    db.delete("seasons", "seasonId=?", new String[]{String.valueOf(seasonId)});

                    // Cleanup Logic: Did we delete the last season in this series?
                    if (getSeasonCountForSeries(db, seriesId) == 0) {
                        // Delete the orphan series (Video entry)
                        db.delete("videos", "videoId=?", new String[]{String.valueOf(seriesId)});
                    }
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Delete physical media file
            FileUtils.deleteFile(filePath);
        });
    }

    // --- Helpers for the method above ---

    private String getEpisodeFilePath(SQLiteDatabase db, int episodeId) {
        // Takes the file of the first matching download row only, and returns null when the
        // episode has no download.
        try (Cursor cursor = db.query("downloads", new String[]{"file"},
                "episodeId=?", new String[]{String.valueOf(episodeId)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("file"));
            }
        }
        return null;
    }

    private int getEpisodeCountForSeason(SQLiteDatabase db, int seasonId) {
        int count = 0;
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and 0 means no matching
        // episodes.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM episodes WHERE seasonId=?",
                new String[]{String.valueOf(seasonId)})) {
            if (c.moveToFirst()) count = c.getInt(0);
        }
        return count;
    }

    private int getSeasonCountForSeries(SQLiteDatabase db, int seriesId) {
        int count = 0;
        // Same pattern as the episode count; called only after a season delete, so it counts what
        // remains.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM seasons WHERE seriesId=?",
                new String[]{String.valueOf(seriesId)})) {
            if (c.moveToFirst()) count = c.getInt(0);
        }
        return count;
    }



    /**
     * Deletes a video (movie/series) from the videos table only.
     * Does NOT touch downloads or episodes.
     */
    public void deleteOrphanedVideo(int videoId) {
        // Returns before the delete runs. Seasons whose seriesId equals this id are left as they
        // are.
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("videos",
                    "videoId=?",
                    new String[]{String.valueOf(videoId)});
        });
    }

    /**
     * Deletes an episode entity only.
     * Preserves the season hierarchy.
     */
    public void deleteOrphanedEpisode(int episodeId) {
        // Queued like the other deletes. Download rows that reference this episodeId remain.
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("episodes",
                    "episodeId=?",
                    new String[]{String.valueOf(episodeId)});
        });
    }


    /**
     * Deletes a SERIES and all its children (Seasons, Episodes, Downloads).
     * Also triggers file deletion.
     */
    public void deleteSeriesAndAllData(int seriesId, Context ctx) {
        // Collects the series' downloads, deletes the whole hierarchy in one transaction, then
        // removes each download from the download manager and from disk.
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // 1. Get all downloads related to this series to delete physical files later
            List<DownloadEntity> downloads = getDownloadsForSeries(db, seriesId);

            // The list above is read first because its rows are gone after the transaction. The
            // delete order matters: each subquery walks episodes and seasons, so downloads must go
            // before episodes and episodes before seasons, or the later subqueries would match
            // nothing.
            db.beginTransaction();
            try {
                // Delete Downloads (Linked to Series)
                db.delete("downloads",
                        "episodeId IN (SELECT episodeId FROM episodes WHERE seasonId IN (SELECT seasonId FROM seasons WHERE seriesId=?))",
                        new String[]{String.valueOf(seriesId)});

                // Delete Episodes (Linked to Series)
                db.delete("episodes",
                        "seasonId IN (SELECT seasonId FROM seasons WHERE seriesId=?)",
                        new String[]{String.valueOf(seriesId)});

                // Delete Seasons (Linked to Series)
                db.delete("seasons",
                        "seriesId=?",
                        new String[]{String.valueOf(seriesId)});

                // Delete the Series Video Entry
                db.delete("videos",
                        "videoId=?",
                        new String[]{String.valueOf(seriesId)});

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // 2. Delete physical files (outside transaction)
            for (DownloadEntity d : downloads) {
                DownloadManage.getInstance(ctx).getFetch().remove(d.getDownloadId());
                com.norlaria.ui.tools.FileUtils.deleteFile(d.getFile());
            }
        });
    }

    /**
     * Inner joins mean a download whose episode or season row is missing is not returned.
     * Movie-level downloads with a NULL episodeId never match.
     */
    private List<DownloadEntity> getDownloadsForSeries(SQLiteDatabase db, int seriesId) {
        List<DownloadEntity> list = new ArrayList<>();
        String query = "SELECT d.* FROM downloads d " +
                "JOIN episodes e ON d.episodeId = e.episodeId " +
                "JOIN seasons s ON e.seasonId = s.seasonId " +
                "WHERE s.seriesId = ?";

        try (Cursor c = db.rawQuery(query, new String[]{String.valueOf(seriesId)})) {
            while (c.moveToNext()) {
                list.add(cursorToDownload(c));
            }
        }
        return list;
    }

    /**
     * Calculates the total number of episodes for a series by traversing the link
     * Episode -> Season -> Series.
     */
    public void getEpisodeCountForSeries(int seriesId, Consumer<Integer> callback) {
        executors.diskIO().execute(() -> {
            int count = 0;
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // SQL Query: Count episodes where the season link points to the target series
            String query = "SELECT COUNT(*) FROM episodes e " +
                    "JOIN seasons s ON e.seasonId = s.seasonId " +
                    "WHERE s.seriesId = ?";

            // Example: series 10 with seasons 3 and 4 holding 5 and 6 episodes gives 11. A season
            // with no episodes adds nothing, and an unknown series gives 0.
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(seriesId)})) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            }

            int finalCount = count;
            executors.mainThread().execute(() -> {
                if (callback != null) callback.accept(finalCount);
            });
        });
    }


    // Helper method
    private EpisodeEntity cursorToEpisode(Cursor cursor) {
        // Reads only these four columns, because the joined query in
        // getEpisodesWithDownloadsForSeason selects just them from the episodes side. Reading
        // duration or filePath here would throw on that cursor.
        EpisodeEntity episode = new EpisodeEntity();
        episode.setEpisodeId(cursor.getInt(cursor.getColumnIndexOrThrow("episodeId")));
        episode.setSeasonId(cursor.getInt(cursor.getColumnIndexOrThrow("seasonId")));
        episode.setEpisodeNumber(cursor.getInt(cursor.getColumnIndexOrThrow("episodeNumber")));
        episode.setEpisodeName(cursor.getString(cursor.getColumnIndexOrThrow("episodeName")));
        return episode;
    }

}
