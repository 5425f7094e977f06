/*
 * Room converters that store a category list as one Gson JSON text column; null lists stay null on
 * write but read back as an empty list.
 */
package com.norlaria.dao.utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlaria.models.category;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class Converters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromCategoryList(List<category> categoryList) {
        if (categoryList == null) {
            return null;
        }
        return gson.toJson(categoryList);
    }

    @TypeConverter
    public static List<category> toCategoryList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        // TypeToken keeps the List<category> element type that erasure would drop, so items parse
        // as category.
        Type listType = new TypeToken<List<category>>() {}.getType();
        return gson.fromJson(data, listType);
    }
}
