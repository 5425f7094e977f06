/*
 * Opens the SQLite file norlaria.db through SQLiteOpenHelper and creates seven tables when the
 * file is first made. getInstance shares one helper built on the application context. Rows refer
 * to each other by id columns only, with no foreign key constraints: seasons.seriesId points to a
 * video, episodes.seasonId to a season, and downloads to a video and, optionally, an episode.
 */
package com.norlaria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database: encrypted settings, seen episodes, downloaded media and the
 * user's home tabs. Callers work on the tables with raw SQL.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "norlaria.db";
    /**
     * onCreate runs only when the file does not exist yet, so a table change reaches installed
     * copies only by raising this number and handling it in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static AppDatabase instance;

    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE secure_settings (key_col TEXT PRIMARY KEY, value_col TEXT)");
        db.execSQL("CREATE TABLE seen_episodes (episodeId INTEGER PRIMARY KEY, seenAt INTEGER)");
        db.execSQL("CREATE TABLE videos (videoId INTEGER PRIMARY KEY, videoName TEXT, videoType TEXT,"
                + " videoPoster TEXT, description TEXT, rating REAL, status TEXT, releaseDate TEXT)");
        db.execSQL("CREATE TABLE seasons (seasonId INTEGER PRIMARY KEY, seriesId INTEGER,"
                + " seasonNumber INTEGER)");
        db.execSQL("CREATE TABLE episodes (episodeId INTEGER PRIMARY KEY, seasonId INTEGER,"
                + " episodeNumber INTEGER, episodeName TEXT, duration TEXT, filePath TEXT, status TEXT)");
        // videoId and episodeId stay NULL where they do not apply; a movie download has no episode.
        db.execSQL("CREATE TABLE downloads (downloadId INTEGER PRIMARY KEY, videoId INTEGER,"
                + " episodeId INTEGER, file TEXT, progress INTEGER, url TEXT, status TEXT)");
        // AUTOINCREMENT keeps SQLite from handing a deleted tab's id to a new row; TabEntity maps
        // these same columns.
        db.execSQL("CREATE TABLE tabs (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, image TEXT,"
                + " type TEXT, options TEXT, isSelected INTEGER, orderIndex INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
