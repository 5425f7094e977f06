/*
 * Reads a value by key (null if absent), upserts a row by key through REPLACE, or deletes every
 * setting row.
 */
package com.norlaria.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface SettingsDao {
    @Query("SELECT value FROM setting WHERE `key` = :key LIMIT 1")
    String getValue(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SettingEntity setting);

    @Query("DELETE FROM setting")
    void clearAll();
}
