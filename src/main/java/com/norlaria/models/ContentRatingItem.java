/*
 * Holds one content-rating entry that Gson fills from the JSON keys named in each annotation. It
 * is Serializable, so it can be written with Java serialization.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentRatingItem implements Serializable {
    @SerializedName("key")
    public String key;

    @SerializedName("label")
    public String label;

    @SerializedName("color")
    public String color;

    /**
     * Missing keys leave level and votersCount at 0 and the String fields null.
     */
    @SerializedName("level")
    public int level;

    @SerializedName("level_label")
    public String levelLabel;

    @SerializedName("voters_count")
    public int votersCount;
}
