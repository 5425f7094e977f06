package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of a title; the slug is the value sent as a search filter.
 */
public class category implements Serializable {
    @SerializedName("name")
    private String name;

    /**
     * The slug, not the name, is what a search filter sends; the name is for display.
     */
    @SerializedName("slug")
    private String slug;

    public String getName() { return name; }
    public String getSlug() { return slug; }
}
