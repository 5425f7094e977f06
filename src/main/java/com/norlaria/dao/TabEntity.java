package com.norlaria.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the tabs table as TabDao sees it; the columns match the table AppDatabase creates.
 */
@Entity(tableName = "tabs")
public class TabEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String title;
    public String image;
    public String type;
    public String options;
    /**
     * An int, not a boolean, to match the INTEGER column AppDatabase creates.
     */
    public int isSelected;
    public int orderIndex;
}
