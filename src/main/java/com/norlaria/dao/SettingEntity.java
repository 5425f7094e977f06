/*
 * Room row of the setting table mapping a non-null unique text key to a text value, which may be
 * null.
 */
package com.norlaria.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "setting")
public class SettingEntity {
    @PrimaryKey
    @NonNull
    public String key;

    public String value;

    public SettingEntity(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }
}
