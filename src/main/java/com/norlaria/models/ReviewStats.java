/*
 * Holds aggregate rating figures parsed by Gson: an overall average, the voter count and four
 * per-aspect floats. Missing keys leave 0.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewStats implements Serializable {
    @SerializedName("average")
    public float average;

    @SerializedName("total_voters")
    public int totalVoters;

    @SerializedName("story")
    public float story;

    @SerializedName("characters")
    public float characters;

    @SerializedName("animation")
    public float animation;

    @SerializedName("sound")
    public float sound;
}
