/*
 * Stores user tabs in the local SQLite "tabs" table. All reads and writes run on the shared diskIO
 * executor, and loaded lists are delivered through the mainThread executor. Inserts append at the
 * end by using the current row count as the order index. getAllTabs returns tabs sorted by that
 * index.
 */
package com.norlaria.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlaria.db.AppDatabase;
import com.norlaria.db.AppExecutors;
import com.norlaria.models.Tab;

import java.util.ArrayList;
import java.util.List;

public class TabRepository {

    private final AppDatabase dbHelper;
    private final AppExecutors executors;

    public interface TabCallback {
        void onTabsLoaded(List<Tab> tabs);
    }

    public TabRepository(Context context) {
        dbHelper = AppDatabase.getInstance(context);
        executors = AppExecutors.getInstance();
    }

    public void insertTab(Tab tab) {
        // A null tab is ignored silently, before any work is queued.
        if (tab == null) return;
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", tab.getTitle());
            values.put("image", tab.getImage());
            values.put("type", tab.getType());
            values.put("options", tab.getOptions());
            // New tabs always start unselected.
            values.put("isSelected", 0);
            // The count is read before the insert, so with 3 existing rows the new tab gets
            // orderIndex 3 and sorts last.
            values.put("orderIndex", getTabsCount(dbHelper.getReadableDatabase()));
            // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key constraint
            // and then inserts this one in its place.
            db.insertWithOnConflict("tabs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    public void getAllTabs(TabCallback callback) {
        executors.diskIO().execute(() -> {
            List<Tab> tabs = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM tabs ORDER BY orderIndex ASC", null);
                // An empty table skips the loop and delivers an empty list, never null.
                if (cursor.moveToFirst()) {
                    do {
                        Tab tab = new Tab();
                        // getColumnIndexOrThrow throws if a column is missing. The exception then
                        // escapes the task, and the callback never runs.
                        tab.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                        tab.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                        tab.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                        tab.setOptions(cursor.getString(cursor.getColumnIndexOrThrow("options")));
                        tabs.add(tab);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }

            // The list is built entirely on the disk thread before being handed over, so the
            // callback never sees a partially filled list.
            executors.mainThread().execute(() -> callback.onTabsLoaded(tabs));
        });
    }

    public void deleteTab(String title) {
        executors.diskIO().execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Removes every row whose title matches, not just one.
            db.delete("tabs", "title=?", new String[]{title});
        });
    }

    /**
     * Takes the caller's database handle and closes its own cursor in finally, even when reading
     * fails.
     */
    private int getTabsCount(SQLiteDatabase db) {
        int count = 0;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT COUNT(*) FROM tabs", null);
            if (c.moveToFirst()) count = c.getInt(0);
        } finally {
            if (c != null) c.close();
        }
        return count;
    }
}
