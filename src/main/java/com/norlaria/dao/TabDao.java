package com.norlaria.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Tabs table access; ids come back in ascending order from getAllTabs.
 */
@Dao
public interface TabDao {
    /**
     * Plain insert with no conflict strategy, so a duplicate id aborts with an exception.
     */
    @Insert
    long insertTab(TabEntity tab);   // insert واحدة ورجّع id
    @Query("SELECT * FROM tabs ORDER BY id ASC")
    List<TabEntity> getAllTabs();    // يرجع الكل

    @Update
    void updateTab(TabEntity tab);   // تحديث بناءً على id

    @Delete
    void deleteTab(TabEntity tab);   // حذف عنصر واحد

    /**
     * Returns null when no tab has this id.
     */
    @Query("SELECT * FROM tabs WHERE id = :id")
    TabEntity getTabById(int id);    // جلب عنصر معين

    @Query("DELETE FROM tabs")
    void deleteAllTabs();            // حذف الكل
}
